/*
 * Builds a four-column grid in code and fills it through RequestHelper.getInstalledApplication.
 * update() rebuilds the shared apps list, with a null first slot ahead of the server's apps, and
 * then tells the adapter to redraw. A click depends on the adapter's delete mode: while it is on,
 * the click only turns it off; otherwise the last position opens the market with the installed app
 * IDs, and any other position opens that app. Deleting an app asks the server to remove it and
 * reloads on success, and each onResume reloads too.
 */
package com.evvonex.im.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.AppMarketActivity;
import com.evvonex.im.ui.adapter.AppCenterAdapter;
import com.evvonex.im.utils.AppMarketUtil;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Workbench tab: the installed apps in a grid of four (AppCenterAdapter) and, last, the tile that
 * opens the app market. A long press switches to removing apps.
 */
public class WorkbenchFragment extends BaseFragment {

    private static final int MARKET_REQUEST_CODE = 3001;

    /**
     * AppCenterAdapter shows position 0 as its header, so the apps follow a null first entry.
     */
    private final List<SmallMarketAppInfo> apps = new ArrayList<>();
    /**
     * Set in onCreateView; update() may run before that, so it only notifies the adapter when this
     * is set.
     */
    private AppCenterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new AppCenterAdapter(apps);
        // A blank header View takes position 0, which lines up with the null slot at index 0 of
        // apps.
        adapter.setHeaderView(new View(getContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                if (adapter.isDeleteMode()) {
                    adapter.setDeleteMode(false);
                } else if (position == adapter.getItemCount() - 1) {
                    ArrayList<Long> installList = new ArrayList<>();
                    // Starts at 1 to skip the null slot; e.g. apps = [null, A, B] sends the IDs of
                    // A and B.
                    for (int i = 1; i < apps.size(); i++) {
                        installList.add(apps.get(i).getAppID());
                    }
                    AppMarketActivity.start(getActivity(), installList, MARKET_REQUEST_CODE);
                } else {
                    // Adapter positions map straight onto apps because the header and the null
                    // slot both sit at 0, so position 2 opens apps.get(2).
                    AppMarketUtil.openAPK(apps.get(position), getContext());
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                // A long press on any position, the market tile included, switches delete mode on.
                adapter.setDeleteMode(true);
                return true;
            }
        });
        adapter.setOnDeleteApp(new AppCenterAdapter.DeleteAppListener() {
            @Override
            public void OnDeleteApp(SmallMarketAppInfo info) {
                // AppMarketActivity adds with 2; the other value removes.
                RequestHelper.addOrDeleteApplication((byte) 1, info.getAppID(), new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        // Reloads the whole list from the server rather than dropping the one
                        // entry locally.
                        update();
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // First load; onResume follows onCreateView and loads once more.
        update();
        return recyclerView;
    }

    /**
     * Back from the market, whose result goes to the main screen (AppMarketActivity.start takes the
     * activity): the apps added there show.
     */
    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void update() {
        RequestHelper.getInstalledApplication(new RequestCallBack<List<SmallMarketAppInfo>, Void, Void>() {
            @Override
            public void handleSuccess(List<SmallMarketAppInfo> list, Void aVoid, Void aVoid2) {
                // The null slot is re-added after each clear so index 0 stays the header entry; a
                // null or empty reply leaves apps as [null].
                apps.clear();
                apps.add(null);
                if (list != null) {
                    apps.addAll(list);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
