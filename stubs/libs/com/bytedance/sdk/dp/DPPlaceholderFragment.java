// Plain stand-in for the ByteDance content (DP) SDK: the page of a widget, a TextView naming it.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DPPlaceholderFragment extends Fragment {
    static DPPlaceholderFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        DPPlaceholderFragment fragment = new DPPlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getArguments().getString("text"));
        return view;
    }
}
