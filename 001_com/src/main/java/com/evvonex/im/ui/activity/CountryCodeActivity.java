/*
 * Shows a searchable list of country names with their dialling codes and returns the one the user
 * taps to the caller. startForResult opens the screen with REQUEST_CODE. findViews copies the
 * profile's country list into countryList, and setViews wraps a copy of that list in
 * MyCountryAdapter. A tap sends back the name, and the code with its plus signs removed, through
 * setResult. Each keystroke or search action filters countryList through SearchUtils into the
 * adapter, and an empty box restores the full list. The adapter's SectionIndexer methods decide
 * which rows show a letter header, and the two comparators order names or CountryCode entries by
 * pinyin or sort letters.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.CountryCode;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ActivityCountrycodeBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.PinyinUtils;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.searchtool.SearchUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 类名称：CountryCodeActivity
 * 类描述：国家代码界面
 */
public class CountryCodeActivity extends BaseBindingActivity {
    /**
     * Built in setViews; the text watcher and doSearch call it, so they rely on setViews having
     * run before any text changes.
     */
    private MyCountryAdapter adapter;

    /**
     * Keys of the result Intent: COUNTRY holds the display name and CODE holds the dialling code
     * with every '+' removed.
     */
    public static final String COUNTRY = "country";
    public static final String CODE = "code";

    /**
     * Request code passed to startActivityForResult, which the caller can match when the result
     * comes back.
     */
    public static final int REQUEST_CODE = 100;


    /**
     * Full, unfiltered list loaded once in findViews; every search filters from it, and an empty
     * search box shows it again.
     */
    private List<CountryCode> countryList = new ArrayList<CountryCode>();


    // 输入框开始输入后出现的布局及控件
    private ImageView clearTextImg;

    private RecyclerView listView;

    // 右侧字母索引表
    private IndexSideBar indexBar;
    private EditText searchEt;//搜索框

    private ImageView id_bt_title_leftbutton;
    /**
     * Opens the picker from activity; on RESULT_OK the chosen country comes back in the result
     * Intent under COUNTRY and CODE.
     */
    public static void startForResult(final Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CountryCodeActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    /** The first letter of each character's pinyin: "张三" gives "zs". */
    public static String converterToFirstSpell(String chines) {
        StringBuilder firstSpell = new StringBuilder();
        // Each char is converted on its own and only the first char of its pinyin is kept, so the
        // result has one char per input char; a null input throws at toCharArray.
        for (char c : chines.toCharArray()) {
            firstSpell.append(PinyinUtils.convert2Pinyin(String.valueOf(c)).charAt(0));
        }
        return firstSpell.toString();
    }

    private ActivityCountrycodeBinding binding;

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.country_region);
        showToolBar(8);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_countrycode, contentLayout, true);
    }

    @Override
    protected void findViews() {
        listView=binding.lvCountry;
        indexBar=binding.sideBar;
        searchEt=binding.searchEdit.idEtSearch;
        clearTextImg=binding.searchEdit.idIvCleartext;
        id_bt_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);


        // Filled here, before setViews builds the adapter; the adapter then copies the entries
        // into its own list.
        countryList.addAll(ProfileManager.getCountryList2());

    }

    @Override
    protected void setListener() {
        // 清楚搜索框按钮
        clearTextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });
        //搜索监听
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard's search action or on a hardware search key; event is
                // null when the action does not come from a key, hence the null check. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(context,
                            searchEt);
                    doSearch(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke, so the search action only hides the keyboard and
                // repeats the same filter.
                doSearch(searchEt.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so for an empty box the full countryList replaces
                // whatever doSearch("") produced, and the clear button is hidden.
                if (searchEt.getText().toString().equals("")) {
                    clearTextImg.setVisibility(View.INVISIBLE);
                    adapter.updateData(countryList);
                } else {
                    clearTextImg.setVisibility(View.VISIBLE);
                }

            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true,false, R.drawable.title_back_btn,getString(R.string.country_region),0);
        this.adapter = new MyCountryAdapter(countryList);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // getItem returns null for an out-of-range position, so a click on a stale row
                // does nothing.
                CountryCode country = adapter.getItem(position);
                if (country != null) {
                    Intent intent = new Intent();
                    intent.putExtra(COUNTRY, country.getCountryName());
                    // replaceAll takes a regex, hence the escaped '+'; "+44" comes back as "44".
                    intent.putExtra(CODE, country.getCountryCode().replaceAll("\\+",""));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {

                return false;
            }
        });
        indexBar.setListView(listView);
    }


    /**
     * Holds the row views: the catalog header layout with its letter, the country name and the
     * dialling code.
     */
    class MyCountryViewHolder extends BaseRecyclerViewHolder {
        TextView tvCatalog;
        LinearLayout llCatalog;
        TextView tvName;
        TextView tv_country_number;
        public MyCountryViewHolder(View itemView) {
            super(itemView);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tv_country_number= (TextView) itemView.findViewById(R.id.tv_country_number);

        }
    }

    /**
     * Keeps its own copy of the rows, so filtering replaces this list without touching
     * countryList; sections are the first char of each row's sortLetters.
     */
    class MyCountryAdapter extends BaseRecyclerAdapter<MyCountryViewHolder> implements SectionIndexer {
        private List<CountryCode> list=new ArrayList<CountryCode>();

        MyCountryAdapter(List<CountryCode> list) {
            if (list != null) {
                this.list.addAll(list);
            }
        }

        /**
         * 更新数据
         *
         * @param list
         */
        public void updateData(List<CountryCode> list) {
            // Cleared first and then refilled, so a null list leaves the adapter empty.
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }

        public CountryCode getItem(int position) {
            if (list != null && position >= 0 && position < list.size()) {
                return list.get(position);
            }

            return null;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyCountryViewHolder(View.inflate(context, R.layout.countrycode_item, null));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            final MyCountryViewHolder viewHolder = (MyCountryViewHolder) holder;
            this.bindOnItemClickListener(viewHolder,position);
            // A row shows its header only when it is the first row whose letter matches its own.
            // Example: with sort letters A, A, B, rows 0 and 2 show the headers 'A' and 'B' and
            // row 1 hides its header; this needs the rows grouped by letter.
            String catalog = list.get(position).getSortLetters();
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.llCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(catalog);
            } else {
                viewHolder.llCatalog.setVisibility(View.GONE);
            }

            viewHolder.tvName.setText(list.get(position).getCountryName());
             viewHolder.tv_country_number.setText(list.get(position).getCountryCode());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            int size = list.size();
            // '*' always maps to row 0. Any other section scans from the top for the first row
            // whose upper-cased first sort letter equals it, and returns -1 when no row matches.
            if (section == '*') {
                return 0;
            } else {
                for (int i = 0; i < size; i++) {
                    String sortStr = list.get(i).sortLetters;
                    char firstChar = sortStr.toUpperCase(Locale.CHINESE)
                            .charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
                return -1;
            }
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the char value of the first sort letter, e.g. 'B' gives 66; an empty
            // sortLetters throws at charAt(0).
            return list.get(position).sortLetters.charAt(0);
        }
    }

    /**
     * Orders String arrays by the pinyin of element 0; each argument must be a String[] or the
     * cast throws.
     */
    public static class PinyinComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String pinyin1 = PinyinUtils
                    .convertFirst2Pinyin(((String[]) o1)[0]);
            String pinyin2 = PinyinUtils
                    .convertFirst2Pinyin(((String[]) o2)[0]);
            return pinyin1.compareTo(pinyin2);
        }

    }

    /**
     * Orders entries by sortLetters with "@" first and "#" last; a null entry or a null
     * sortLetters makes compare return -1 whatever the argument order.
     */
    public static class PinyinComparator2 implements Comparator<CountryCode> {
        @Override
        public int compare(CountryCode o1, CountryCode o2) {
            if (o1 == null || o2 == null || o1.sortLetters == null
                    || o2.sortLetters == null) {
                return -1;
            }

            // Equality is checked first, so two "@" or two "#" entries compare as 0. Example: "@"
            // vs "B" gives -1, "B" vs "#" gives -1, "#" vs "A" gives 1, and "C" vs "B" gives the
            // positive result of String.compareTo.
            if (o1.sortLetters.equals(o2.sortLetters)) {
                return 0;
            } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
                return -1;
            } else if (o1.sortLetters.equals("#")
                    || o2.sortLetters.equals("@")) {
                return 1;
            } else {
                return o1.sortLetters.compareTo(o2.sortLetters);
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void doSearch(String filterStr) {
        // A null result from SearchUtils is turned into an empty list, so the list then shows no
        // rows.
        List<CountryCode> filterList = SearchUtils.searchCountry(filterStr, countryList);

        if (filterList == null) {
            filterList = new ArrayList<CountryCode>();
        }
        adapter.updateData(filterList);
    }



}
