/*
 * Robolectric tests of the draft screen's web page. The first gets the page's JavaScript bridge,
 * calls its "show" method with an activity id and follows the intent it starts into a second draft
 * screen, checking the URL that screen loads. The second taps share before any page has loaded and
 * checks which address is handed on. Both build the screen with the "Ltitle" extra. The first also
 * changes the static `Global.DRAFT_ADDRESS_PS` prefix.
 */
package com.evvonex.im.ui.draft;

import android.content.Intent;
import android.webkit.WebView;

import com.evvonex.im.R;
import com.evvonex.im.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drafts / fresh-news activities: the page's "show this activity" call opens the
 * activity's own page, with its id, in a new draft screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    @Test
    public void anActivityPickedOnThePageOpensItsPictures() throws Exception {
        // Points the detail-page prefix at a loopback address, so the URL asserted at the end is
        // built from a known string. This static value stays set for any later test in the same
        // run.
        Global.DRAFT_ADDRESS_PS = "http://127.0.0.1:9/ShowFront/";
        DraftActivity list = Robolectric.buildActivity(DraftActivity.class,
                new Intent().putExtra("Ltitle", "Activities")).setup().get();
        WebView page = list.findViewById(R.id.webView);

        // The page registers its bridge under the name "AndroidWebView"; the WebView shadow hands
        // back that registered object.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // The method is looked up by reflection because the bridge's class is not reachable from
        // here.
        Method show = bridge.getClass().getMethod("showInfoFromJs", String.class, String.class);
        // Without `setAccessible`, invoking a method of a non-public class from another package
        // throws IllegalAccessException.
        show.setAccessible(true);
        // Acts as the page's script would: it passes activity id "42" and a second string
        // argument.
        show.invoke(bridge, "42", "key");
        // The call starts a new draft screen, carrying the id as the "actId" extra, and finishes
        // the list screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("42", next.getStringExtra("actId"));
        assertTrue(list.isFinishing());

        // Replays the started intent, so the detail screen is built with exactly what the list
        // passed on.
        DraftActivity detail = Robolectric.buildActivity(DraftActivity.class, next).setup().get();
        WebView detailPage = detail.findViewById(R.id.webView);
        // The detail URL is the prefix set above followed by "picture/lists.do?actId=" and the id
        // from the intent.
        assertEquals("http://127.0.0.1:9/ShowFront/picture/lists.do?actId=42", shadowOf(detailPage).getLastLoadedUrl());
    }

    @Test
    public void sharingBeforeThePageLoadsSharesTheActivityList() {
        DraftActivity list = Robolectric.buildActivity(DraftActivity.class,
                new Intent().putExtra("Ltitle", "Activities")).setup().get();
        // No page has loaded yet, so the share tap must fall back to the list's own address.
        list.findViewById(R.id.my_draft_news_title_share).performClick();
        // The share screen receives the address as its "postShareTag" extra.
        assertEquals(Global.DRAFT_ADDRESS, shadowOf(list).getNextStartedActivity().getStringExtra("postShareTag"));
    }
}
