// Replacement for me.leefeng.promptlibrary, written from the app's calls: a button's click callback.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
