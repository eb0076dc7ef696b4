/*
 * Shows a grid of instruction entries in a chat keyboard panel and sends a tapped entry to an
 * EmoticonClickListener. The entries come from VrvExpressions, filtered by whether the chat is a
 * group and whether multi-select is allowed. The entry list is shared by reference with
 * KeyboardOrderAdapter, so init and reFreshGridView both clear and refill that same list before
 * the adapter notices. A click does not read from this list. It fetches the instruction list again
 * and indexes it by the tapped position.
 */
package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.reclib_vrv.VrvExpressions;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * 自定义指令
 */
public class KeyboardOrderView extends RelativeLayout {

    private boolean isGroup = false;        //是否为群聊
    /**
     * 指令集合
     */
    private List<EmoticonEntity> emoticonEntityList = new ArrayList<>();
    private boolean isAllowMulti = true;    //是否允许同时选中多个item项

    protected Context context;
    protected View view;
    private EmoticonClickListener mListener;
    private KeyboardOrderAdapter adapter;
    private GridView gridView;

    public KeyboardOrderView(Context context, AttributeSet attrs, boolean isGroup, boolean isAllowMulti, EmoticonClickListener mListener) {
        super(context, attrs);
        this.isGroup = isGroup;
        this.isAllowMulti = isAllowMulti;
        this.context = context;
        this.mListener = mListener;
        // Inflating with this as the root attaches the layout to this view, so view is the
        // container that holds gv_apps.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);
        setBackgroundColor(getResources().getColor(R.color.color_ffececec));
        // Must run after view is assigned, because init looks up the grid inside it.
        init();
    }

    /**
     * 不带属性集的构造函数
     *
     * @param context 上下文
     * @param isGroup 是否为群聊
     * @param isAllowMulti 是否允许同时选中多个item项
     * @param mListener 指令点击的监听
     */
    public KeyboardOrderView(Context context, boolean isGroup, boolean isAllowMulti, EmoticonClickListener mListener) {
        this(context, null, isGroup, isAllowMulti, mListener);
    }

    public KeyboardOrderView(Context context, AttributeSet attrs) {
        // With the XML-only constructor the listener stays null, and mListener is private with no
        // setter, so taps are never forwarded.
        this(context, attrs, false, true, null);
    }

    /**
     * Stores isGroup before reloading, so later clicks fetch the same filtered list the grid
     * shows. Relies on init having created the adapter, which every constructor guarantees.
     */
    public void reFreshGridView(boolean isGroup) {
        this.isGroup = isGroup;
        emoticonEntityList.clear();
        emoticonEntityList.addAll(VrvExpressions.getInstance(context).getInstructionList(getContext(), isGroup, isAllowMulti));
        adapter.notifyDataSetChanged();
    }

    protected void init() {
        gridView = (GridView) view.findViewById(R.id.gv_apps);
        emoticonEntityList.clear();
        emoticonEntityList.addAll(VrvExpressions.getInstance(context).getInstructionList(getContext(), isGroup, isAllowMulti));
        // The adapter is null on the first call. The else branch only runs if init is called
        // again, for example from a subclass.
        if(adapter == null) {
            adapter = new KeyboardOrderAdapter(getContext(), emoticonEntityList);
        }else{
            adapter.notifyDataSetChanged();
        }
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(mListener != null){
                    // Position i indexes a freshly fetched list built with the current isGroup and
                    // isAllowMulti, and the entry is sent as a task click.
                    mListener.onEmoticonClick(VrvExpressions.getInstance(context).getInstructionList(getContext(), isGroup, isAllowMulti).get(i), VrvExpressions.EMOTICON_CLICK_TASK, false);
                }
            }
        });
    }

}
