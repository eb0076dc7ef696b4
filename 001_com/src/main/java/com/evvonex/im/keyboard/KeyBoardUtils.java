/*
 * Builds the emoticon keyboard's page list for a chat input and keeps the set of downloaded custom
 * emoticon packages in step with it. initCustomEmoticonMap reads the saved packages from a file
 * into two static maps, one holding each package's emoticons and one holding its tab icon.
 * getEmoticonAdapter then fills the single shared PageSetAdapter with the built-in pages, followed
 * by one page per package. unZipEmoticonPackage and updateCustomEmoticonMap add or remove a
 * package, rebuild the package pages, notify the change listener and write the map back to the
 * same file. The static maps are locked on the singleton's monitor, and the file path they are
 * saved to is set by initCustomEmoticonMap.
 */
package com.evvonex.im.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingLocal;
import com.evvonex.im.keyboard.common.filter.EmojiFilter;
import com.evvonex.im.keyboard.common.widget.BigEmoticonsAndTitleAdapter;
import com.evvonex.im.keyboard.common.widget.ExtBigEmoticonsAndTitleAdapter;
import com.evvonex.im.keyboard.common.widget.KeyboardOrderView;
import com.evvonex.im.listener.OnChangeListener;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.IOUtils;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.ZipUtils;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.reclib_vrv.EmojiBean;
import com.evvonex.reclib_vrv.VrvEmotionBean;
import com.evvonex.reclib_vrv.VrvExpressions;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Lazily created singleton. The synchronized instance methods and the loader thread in
 * initCustomEmoticonMap all lock the same object, so loading, clearing, updating and adapter
 * building never interleave.
 */
public class KeyBoardUtils
{
    /**
     * Set by getEmoticonAdapter and reused when package pages are rebuilt after an update. clear
     * sets it back to null.
     */
    public EmoticonClickListener emoticonClickListener;
    private static volatile KeyBoardUtils instance;
    /**
     * Called with onChange(0, 0) after the package pages are rebuilt, so the keyboard UI can
     * refresh.
     */
    private OnChangeListener changeListener;
    /**
     * Created on the first getEmoticonAdapter call and reused afterwards. Update and delete paths
     * do nothing to pages while it is still null.
     */
    private PageSetAdapter pageSetAdapter;
    /**
     * Number of leading pages that updateDynamicPageSetEntity keeps: the custom page at index 0
     * and the dynamic page at index 1. Package pages start at index 2.
     */
    private static final int FIXED_COUNT = 2;
    private static Map<String, List<Emoticon>> emotionMap = new HashMap<String, List<Emoticon>>();//key=packageMd5,value=list
    private static Map<String, String> emotionIconMap = new HashMap<String, String>();//key=packageMd5,value=uri
    /**
     * Assigned only inside the initCustomEmoticonMap thread. updateCustomEmoticonMap writes the
     * map to this path.
     */
    private static String CUSTOM_EMOTICON_CONFIG;

    private KeyBoardUtils()
    {
    }

    /**
     * Double-checked locking. The volatile field makes sure a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    public static KeyBoardUtils getInstance()
    {
        if (instance == null)
        {
            synchronized (KeyBoardUtils.class)
            {
                if (instance == null)
                {
                    instance = new KeyBoardUtils();
                }
            }
        }
        return instance;
    }

    public void setChangeListener(OnChangeListener changeListener)
    {
        this.changeListener = changeListener;
    }

    /**
     * Resets the listeners and empties both static maps in memory. The adapter, the singleton and
     * the saved file are left as they are.
     */
    public synchronized void clear()
    {
        emoticonClickListener = null;
        changeListener = null;
        emotionIconMap.clear();
        emotionMap.clear();
    }

    /**
     * Returns the shared static map itself, so a caller's changes affect the maps used for page
     * building.
     */
    public Map<String, List<Emoticon>> getEmotionMap()
    {
        return emotionMap;
    }

    /**
     * Loads the saved custom emoticon packages and their icons on a background thread.
     */
    public static void initCustomEmoticonMap()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The path is built on the background thread, so CUSTOM_EMOTICON_CONFIG is only
                // set once this thread has run.
                CUSTOM_EMOTICON_CONFIG = ConfigApi.getEmoticonPath() + "CustomEmoticonPackage.log";
                // Deserializes the saved package map. A null result is handled below by emptying
                // both maps.
                Object result = IOUtils.file2Object(HashMap.class, null, CUSTOM_EMOTICON_CONFIG);
                // Locks the singleton so this merge cannot run alongside clear, getEmoticonAdapter
                // or updateCustomEmoticonMap.
                synchronized (getInstance())
                {
                    if (emotionMap == null)
                    {
                        emotionMap = new HashMap<String, List<Emoticon>>();
                    }
                    if (emotionIconMap == null)
                    {
                        emotionIconMap = new HashMap<String, String>();
                    }
                    if (result == null)
                    {
                        emotionMap.clear();
                        emotionIconMap.clear();
                    }
                    else
                    {
                        try
                        {
                            // putAll merges into the current map instead of replacing it, so
                            // packages added before the load finishes stay in place.
                            emotionMap.putAll((HashMap<String, List<Emoticon>>) result);
                            String icon;
                            if (emotionMap != null && emotionMap.size() > 0)
                            {
                                for (String key : emotionMap.keySet())
                                {
                                    // The tab icon for each package is looked up in local settings
                                    // under the package key, which is the same key
                                    // updateCustomEmoticonMap saves mainIcon under.
                                    icon = SettingLocal.getLocal(key);
                                    emotionIconMap.put(key, icon);
                                }
                            }
                        } catch (Exception e)
                        {
                            VrvLog.e("KeyBoardUtils", "initCustomEmoticonMap Exception:"+e.toString());
                        }
                    }
                }
            }
        }
        ).start();
    }

    public static void initEmoticonsEditText(EmoticonsEditText etContent)
    {
        etContent.addEmoticonFilter(new EmojiFilter());
    }


    /**
     * Clears and refills the one adapter on every call. Page order is custom (0), dynamic (1),
     * then one page per package, which is the layout FIXED_COUNT depends on.
     */
    public synchronized PageSetAdapter getEmoticonAdapter(Context context, boolean isGroup, EmoticonClickListener emoticonClickListener)
    {

        if (pageSetAdapter == null)
        {
            pageSetAdapter = new PageSetAdapter();
        }
        pageSetAdapter.getPageSetEntityList().clear();
        this.emoticonClickListener = emoticonClickListener;
        // The custom page is always added, so even a burn-after-reading chat gets one page and the
        // adapter is never empty.
        addCustomPageSetEntity(pageSetAdapter, context, emoticonClickListener);
        // burn-after-reading chats only get the built-in emoji page
        if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn())
        {
            return pageSetAdapter;
        }
        addDynamicPageSetEntity(pageSetAdapter, context, emoticonClickListener);

        addOptDynamicPageSetEntity(pageSetAdapter, emoticonClickListener);

        return pageSetAdapter;
    }

    /**
     * setRow(6) becomes the grid's column count in instantiateItem, so each page lays out 4 lines
     * of 6 cells. The delete button goes in the LAST position. Clicks report
     * VrvExpressions.CUSTOM_CLICK_TEXT as the click type.
     */
    private void addCustomPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener emoticonClickListener)
    {
        List emotionBeen = VrvExpressions.getInstance(context.getApplicationContext()).getCustomList();
        EmoticonPageSetEntity customEntity
                = new EmoticonPageSetEntity.Builder<>()
                .setLine(4)
                .setRow(6)
                .setEmoticonList((ArrayList) emotionBeen)
                .setIPageViewInstantiateItem(getDefaultEmoticonPageViewInstantiateItem(getCommonEmoticonDisplayListener(emoticonClickListener, VrvExpressions.CUSTOM_CLICK_TEXT)))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.mipmap.emoticons)
                .build();
        pageSetAdapter.add(customEntity);
    }

    /**
     * Two lines of four big emoticons per page, 8 cells in all, drawn by
     * BigEmoticonsAndTitleAdapter and opened through the given click listener.
     */
    private static void addDynamicPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener emoticonClickListener)
    {
        List<VrvEmotionBean> beanList = VrvExpressions.getInstance(context).getDynamicList();
        EmoticonPageSetEntity dynamicEntity =
                new EmoticonPageSetEntity.Builder<VrvEmotionBean>()
                        .setLine(2)
                        .setRow(4)
                        .setEmoticonList((ArrayList<VrvEmotionBean>) beanList)
                        .setIPageViewInstantiateItem(getEmoticonPageViewInstantiateItem(BigEmoticonsAndTitleAdapter.class, emoticonClickListener))
                        .setIconUri(R.mipmap.image_expression_gif)
                        .build();
        pageSetAdapter.add(dynamicEntity);
    }

    /**
     * Builds a single page that holds one KeyboardOrderView, with the indicator hidden. The tab
     * icon is the event type of the first instruction cast to an int, so the instruction list must
     * not be empty.
     */
    private static void addInstructionPageSetEntity(PageSetAdapter pageSetAdapter, boolean isGroup, Context context, EmoticonClickListener emoticonClickListener)
    {
        boolean isAllowMulti = PreLoginUtils.isAllowMulti();
        PageSetEntity pageSetEntity
                = new PageSetEntity.Builder<>()
                .addPageEntity(new PageEntity<>(new KeyboardOrderView(context, isGroup, isAllowMulti, emoticonClickListener)))
                .setIconUri((int) VrvExpressions.getInstance(context).getInstructionList(context, isGroup, isAllowMulti).get(0).getEventType())
                .setShowIndicator(false)
                .build();
        pageSetAdapter.add(pageSetEntity);
    }

    /**
     * Adds one page per downloaded custom emoticon package.
     */
    private void addOptDynamicPageSetEntity(PageSetAdapter pageSetAdapter, EmoticonClickListener emoticonClickListener)
    {
        if (emotionMap != null && !emotionMap.isEmpty())
        {
            boolean isExistMainIcon = false;
            if (emotionIconMap != null && !emotionIconMap.isEmpty())
            {
                isExistMainIcon = true;
            }
            // When emotionIconMap has entries but none for a key, get returns null, and
            // insertCustomEmoticon treats null like "" and falls back to the package thumbnail.
            for (String key : emotionMap.keySet())
            {
                insertCustomEmoticon(isExistMainIcon ? emotionIconMap.get(key) : "", emotionMap.get(key), pageSetAdapter, emoticonClickListener);
            }
        }
    }

    /**
     * Keeps the first FIXED_COUNT pages and rebuilds every package page from emotionMap. Example:
     * with 5 pages it removes indices 4, 3 and 2 in that order, then appends one page per package.
     */
    private void updateDynamicPageSetEntity(PageSetAdapter pageSetAdapter, EmoticonClickListener emoticonClickListener, boolean isDelCustomEmoticonMap)
    {
        if (pageSetAdapter == null)
        {
            return;
        }
        List<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
        if (pageSetEntityList == null || pageSetEntityList.isEmpty())
        {
            return;
        }
        int size = pageSetEntityList.size();
        if (size > FIXED_COUNT)
        {
            // Removing from the end backwards keeps the lower indices valid while the loop runs.
            for (int i = size - 1; i >= FIXED_COUNT; i--)
            {
                pageSetEntityList.remove(i);
            }
        }
        // This uses the same burn-chat rule as getEmoticonAdapter, so burn chats never get package
        // pages after an update either.
        if (!ChatMsgUtil.isBurn() && !ChatMsgUtil.isOneBurn())
        {
            addOptDynamicPageSetEntity(pageSetAdapter, emoticonClickListener);
        }
        pageSetAdapter.notifyDataSetChanged();

        if (changeListener != null)
        {
            changeListener.onChange(0, 0);
        }
    }

    /**
     * Empty or null lists add nothing. The tab icon is the package's main icon if one is given,
     * otherwise the first emoticon's thumbnail. Both are resolved to a local file through
     * ChatMsgUtil.getEmoticonPath.
     */
    private static void insertCustomEmoticon(String iconUrl, List<Emoticon> list, PageSetAdapter pageSetAdapter, EmoticonClickListener emoticonClickListener)
    {
        if (list == null || list.isEmpty())
        {
            return;
        }
        EmoticonPageSetEntity.Builder builder = new EmoticonPageSetEntity.Builder<>();
        String url;
        if (!TextUtils.isEmpty(iconUrl))
        {
            url = iconUrl;
        }
        else
        {
            url = list.get(0).getThumbnailUrl();
        }
        // The package code of the first emoticon is used to build the path for the whole package.
        String path = ChatMsgUtil.getEmoticonPath(url, list.get(0).getPackageCode());
        if (SDKFileUtils.isExist(path))
        {
            builder.setIconUri("file://" + path);
        }
        else
        {
            builder.setIconUri(R.mipmap.dynamic_expression_001);
        }

        EmoticonPageSetEntity optEntity =
                builder
                        .setLine(2)
                        .setRow(4)
                        .setEmoticonList((ArrayList<Emoticon>) list)
                        .setIPageViewInstantiateItem(getEmoticonPageViewInstantiateItem(ExtBigEmoticonsAndTitleAdapter.class, emoticonClickListener))
                        .build();

        List<PageSetEntity> adapterList = pageSetAdapter.getPageSetEntityList();
        Iterator<PageSetEntity> iterator = adapterList.iterator();
        while (iterator.hasNext())
        {
            PageSetEntity p = iterator.next();
            // Pages are matched by icon URI. Packages shown with the shared fallback mipmap are
            // never matched, so each of them still gets a page.
            if (p.getIconUri().equals(optEntity.getIconUri()) && SDKFileUtils.isExist(path))
            {
                return;
            }
        }

        pageSetAdapter.add(optEntity);
    }

    private static Object newInstance(Class _Class, Object... args) throws Exception
    {
        return newInstance(_Class, 0, args);
    }


    /**
     * Calls the constructor at the given index in getConstructors() with args. The argument count
     * and types must match that constructor, or an exception is thrown to the caller.
     */
    private static Object newInstance(Class _Class, int constructorIndex, Object... args) throws Exception
    {
        Constructor cons = _Class.getConstructors()[constructorIndex];
        return cons.newInstance(args);
    }

    /**
     * Uses the plain EmoticonsAdapter with the given display listener.
     */
    private static PageViewInstantiateListener<EmoticonPageEntity> getDefaultEmoticonPageViewInstantiateItem(EmoticonDisplayListener<Object> emoticonDisplayListener)
    {
        return getEmoticonPageViewInstantiateItem(EmoticonsAdapter.class, null, emoticonDisplayListener);
    }

    private static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(Class _class, EmoticonClickListener onEmoticonClickListener)
    {
        return getEmoticonPageViewInstantiateItem(_class, onEmoticonClickListener, null);
    }

    /**
     * Returns a factory that builds each page view once and caches it on the page entity. Later
     * calls for the same entity return the cached root view.
     */
    private static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(final Class _class, final EmoticonClickListener onEmoticonClickListener, final EmoticonDisplayListener<Object> emoticonDisplayListener)
    {
        return new PageViewInstantiateListener<EmoticonPageEntity>()
        {
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity)
            {
                // The root view is stored before the adapter is made, so the cache check is based
                // only on this field.
                if (pageEntity.getRootView() == null)
                {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    try
                    {
                        // The adapter is created reflectively as (context, page entity, click
                        // listener). The class passed in must have a first public constructor that
                        // takes these three values.
                        EmoticonsAdapter adapter = (EmoticonsAdapter) newInstance(_class, container.getContext(), pageEntity, onEmoticonClickListener);
                        if (emoticonDisplayListener != null)
                        {
                            adapter.setOnDisPlayListener(emoticonDisplayListener);
                        }
                        // equals compares exact classes, so the plain adapter gets 25dp cells and
                        // BigEmoticonsAndTitleAdapter gets 65dp. ExtBigEmoticonsAndTitleAdapter
                        // keeps whatever height its own adapter sets.
                        if (_class.equals(EmoticonsAdapter.class))
                        {
                            adapter.setItemHeight(DisplayUtils.dip2px(container.getContext(), 25));
                        }
                        if (_class.equals(BigEmoticonsAndTitleAdapter.class))
                        {
                            adapter.setItemHeight(DisplayUtils.dip2px(container.getContext(), 65));
                        }
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                return pageEntity.getRootView();
            }
        };
    }

    /**
     * Binds cells whose item is an EmojiBean. The casts assumes the page's list holds EmojiBean or
     * null items.
     */
    private static EmoticonDisplayListener<Object> getCommonEmoticonDisplayListener(final EmoticonClickListener onEmoticonClickListener, final int type)
    {
        return new EmoticonDisplayListener<Object>()
        {
            @Override
            public void onBindView(final int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, final Object object, final boolean isDelBtn)
            {
                final EmojiBean emoji = (EmojiBean) object;
                // Empty cells that are not the delete button are left unbound and get no click
                // handler.
                if (emoji != null || isDelBtn)
                {
                    viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
                    viewHolder.iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (isDelBtn)
                    {
                        viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
                    }
                    else
                    {
                        viewHolder.iv_emoticon.setImageResource(emoji.icon);
                    }

                    viewHolder.rootView.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            if (onEmoticonClickListener != null)
                            {
                                // For the delete button, emoji is null and isDelBtn is true. The
                                // type passed in is reported unchanged for every cell.
                                onEmoticonClickListener.onEmoticonClick(emoji, type, isDelBtn);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Sends a delete key press to the edit text.
     *
     * @param editText
     */
    public static void delClick(EditText editText)
    {
        // Only a key-down event is sent, and the edit text's own key handling removes the
        // character before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(67, event);
    }

    public void unZipEmoticonPackage(final String zipPath, final String packageMd5, final String mainIcon)
    {
        if (!SDKFileUtils.isExist(zipPath))
        {
            return;
        }
        // Cuts at the last '.' in the path, so "/a/b/pkg.zip" becomes "/a/b/pkg". A path with no
        // dot makes lastIndexOf return -1 and substring throw.
        final String targetPath = zipPath.substring(0, zipPath.lastIndexOf("."));
        // The archive is extracted on a separate thread, and the emoticon query below is sent
        // without waiting for it.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ZipUtils.upZipFile(new File(zipPath), targetPath);
                } catch (Exception e)
                {
                    VrvLog.e("KeyBoardUtils",  e.toString());
                }
            }
        }
        ).start();

        // Start time for the timing record that both callbacks write.
        long time_queryEmoticonByPackageMd5_start = System.currentTimeMillis();
        RequestHelper.queryEmoticonByPackageMd5(packageMd5, new RequestCallBack<List<Emoticon>, Void, Void>()
        {
            @Override
            public void handleSuccess(List<Emoticon> emoticons, Void v1, Void v2)
            {
                // Writes start, end and elapsed milliseconds separated by commas. For example, a
                // start of 1000 and an end of 1250 records "1000,1250,250".
                TrackLog.save(KeyBoardUtils.class.getSimpleName() + "_RequestHelper.queryEmoticonByPackageMd5()_handleSuccess:" + time_queryEmoticonByPackageMd5_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryEmoticonByPackageMd5_start));
                updateCustomEmoticonMap(packageMd5, emoticons, mainIcon, false);
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg)
            {
                TrackLog.save(KeyBoardUtils.class.getSimpleName() + "_RequestHelper.queryEmoticonByPackageMd5()_handleFailure:" + time_queryEmoticonByPackageMd5_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryEmoticonByPackageMd5_start) + "," + errorCode);
                // The failure record also adds the error code, then the default failure handling
                // in RequestCallBack runs.
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Adds a package when isDelCustomEmoticonMap is false and list is not empty, or removes a
     * known package when it is true. Any other call, such as a delete of an unknown key or an add
     * with an empty list, still rebuilds pages and saves the map unchanged. An empty packageMd5
     * returns at once.
     */
    public synchronized void updateCustomEmoticonMap(String packageMd5, List<Emoticon> list, String mainIcon, boolean isDelCustomEmoticonMap)
    {
        if (TextUtils.isEmpty(packageMd5))
        {
            return;
        }
        if (emotionMap == null)
        {
            emotionMap = new HashMap<String, List<Emoticon>>();
        }
        if (emotionIconMap == null)
        {
            emotionIconMap = new HashMap<String, String>();
        }
        if (isDelCustomEmoticonMap && emotionMap.containsKey(packageMd5))
        {
            // This must run before the maps are changed, because deleteCustomEmoticonMap reads the
            // package's list and icon to find its page.
            deleteCustomEmoticonMap(packageMd5);
            emotionMap.remove(packageMd5);
            emotionIconMap.remove(packageMd5);
            SettingLocal.deleteLocal(packageMd5);
        }
        else if (!isDelCustomEmoticonMap && !list.isEmpty())
        {
            emotionMap.put(packageMd5, list);
            emotionIconMap.put(packageMd5, mainIcon);
            // Local settings are written only when the value changes. A new key is added, a
            // different value is updated, and an equal value is left alone.
            if (!TextUtils.isEmpty(mainIcon))
            {
                String value = SettingLocal.getLocal(packageMd5);
                LocalSetting localSetting = new LocalSetting();
                localSetting.setKey(packageMd5);
                localSetting.setValue(mainIcon);
                if (TextUtils.isEmpty(value))
                {
                    SettingLocal.addLocal(localSetting);
                }
                else if (!value.equals(mainIcon))
                {
                    SettingLocal.updateLocal(localSetting);
                }
            }
        }

        // Deletion has already removed the page directly, but the rebuild still runs so the
        // package pages always match emotionMap.
        if (pageSetAdapter != null)
        {
            updateDynamicPageSetEntity(pageSetAdapter, emoticonClickListener, isDelCustomEmoticonMap);
        }

        // The whole map is written back on every call, so the file always holds the current
        // package set.
        if (emotionMap != null)
        {
            IOUtils.data2File(emotionMap, CUSTOM_EMOTICON_CONFIG);
        }
    }

    /**
     * Finds the package's page by building the same icon URI that insertCustomEmoticon gave it. It
     * then removes the first page whose icon URI is equal and stops there.
     */
    private void deleteCustomEmoticonMap(String packageMd5)
    {
        List<Emoticon> list = emotionMap.get(packageMd5);
        String iconUrl = emotionIconMap.get(packageMd5);
        if (list == null || list.isEmpty())
        {
            return;
        }
        // the keyboard page list may not have been built yet
        if (pageSetAdapter == null)
        {
            return;
        }

        EmoticonPageSetEntity.Builder builder = new EmoticonPageSetEntity.Builder<>();
        String url;
        if (!TextUtils.isEmpty(iconUrl))
        {
            url = iconUrl;
        }
        else
        {
            url = list.get(0).getThumbnailUrl();
        }
        // Same icon rule as insertCustomEmoticon: the main icon if set, otherwise the first
        // thumbnail, then a file URI if the file exists or the bundled mipmap if not.
        String path = ChatMsgUtil.getEmoticonPath(url, list.get(0).getPackageCode());
        if (SDKFileUtils.isExist(path))
        {
            builder.setIconUri("file://" + path);
        }
        else
        {
            builder.setIconUri(R.mipmap.dynamic_expression_001);
        }
        EmoticonPageSetEntity optEntity =
                builder
                        .setLine(2)
                        .setRow(4)
                        .setEmoticonList((ArrayList<Emoticon>) list)
                        .setIPageViewInstantiateItem(getEmoticonPageViewInstantiateItem(ExtBigEmoticonsAndTitleAdapter.class, emoticonClickListener))
                        .build();

        List<PageSetEntity> adapterList = pageSetAdapter.getPageSetEntityList();
        // Scans from index 0, so if several pages have the same icon URI, only the earliest one is
        // removed.
        for (int i = 0; i < adapterList.size(); i++)
        {
            if (adapterList.get(i).getIconUri().equals(optEntity.getIconUri()))
            {
                pageSetAdapter.remove(i);
                return;
            }
        }
    }
}
