/*
 * Opens LocationSearchActivity for city "Beijing" with the search text "cafe" and drives its
 * search callback by calling onPoiSearched directly. The first call delivers a page holding one
 * cafe with code 1000. Laying out the list then reaches its last row and asks for the next page. A
 * second call with a null result and code 1804 stands for that request failing, and after another
 * layout the footer's text must read chat_load_failed.
 */
package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evvonex.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The place search of the location picker: the list asks for the next page at its end, and says when one fails. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {

    @Test
    public void aNextPageThatFailsSaysSoAtTheEndOfTheList() {
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class,
                new Intent().putExtra("city", "Beijing")).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("cafe");
        ArrayList<PoiItem> cafes = new ArrayList<>();
        cafes.add(new PoiItem("1", new LatLonPoint(39.9, 116.4), "Cafe One", "Main Street 1"));
        // The activity's own private query is read back so the paged result answers the query the
        // activity issued.
        PoiSearch.Query query = ReflectionHelpers.getField(search, "query");
        // Code 1000 comes with a real result; later, 1804 comes with null, and the test expects
        // that case to be shown as a failure.
        search.onPoiSearched(PoiResult.createPagedResult(query, null, new ArrayList<>(), new ArrayList<>(), 20, 2, cafes), 1000);
        RecyclerView list = search.findViewById(R.id.lv_location_list);
        // laid out, the list's last row asks for page 1; the network is lost meanwhile
        layout(list);
        search.onPoiSearched(null, 1804);
        // A second layout rebinds the footer so it shows the failed state.
        layout(list);
        // The footer is the last child of the laid-out list, and its text sits in the first child
        // of its first child.
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        TextView said = (TextView) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        assertEquals(search.getString(R.string.chat_load_failed), said.getText().toString());
    }

    private static void layout(RecyclerView list) {
        // measure(0, 0) gives both dimensions an unspecified zero spec; only the fixed 480x800
        // layout that follows sets the list's size.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }
}
