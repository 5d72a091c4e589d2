// Replacement for chihane.jdaddressselector, written from the app's calls: picks province, city, county and street from regions.json.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private static final int LEVELS = 4;
    /**
     * Regions come from the bundled regions.json in this stub, read once when the class loads and
     * shared by every selector, with the depth fixed at four levels; the library gets them from an
     * address provider instead.
     */
    private static final JSONArray REGIONS = load();
    private final JSONObject[] picked = new JSONObject[LEVELS];
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    private JSONArray shown;
    private int level;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        view.addView(tabs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                pick(shown.optJSONObject(position));
            }
        });
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        showLevel(0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    /** A street ends the choice and starts the next one over from the provinces. */
    private void pick(JSONObject region) {
        picked[level] = region;
        if (level < LEVELS - 1) {
            showLevel(level + 1);
            return;
        }
        if (listener != null) {
            listener.onAddressSelected(new Province(name(0)), new City(name(1)), new County(name(2)), new Street(name(3)));
        }
        showLevel(0);
    }

    /** Lists the regions of a level, and one tab per picked level before it plus "请选择"; a tab goes back to its level. */
    private void showLevel(int level) {
        this.level = level;
        shown = level == 0 ? REGIONS : picked[level - 1].optJSONArray("children");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shown.length(); i++) {
            names.add(shown.optJSONObject(i).optString("name"));
        }
        adapter.clear();
        adapter.addAll(names);
        tabs.removeAllViews();
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(view.getContext());
            tab.setText(i < level ? name(i) : "请选择");
            tab.setTextColor(i < level ? Color.BLACK : Color.RED);
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabs.addView(tab);
        }
    }

    private String name(int level) {
        return picked[level].optString("name");
    }

    private static JSONArray load() {
        InputStream in = AddressSelector.class.getResourceAsStream("regions.json");
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException("regions.json", e);
        }
    }
}
