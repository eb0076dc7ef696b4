/*
 * Shared base for the services of one SDK client. It keeps the owning client, a log tag, and a
 * list of change listeners that is created lazily. Subclasses register observers through
 * observeListener, look up ItemModel entries by ID with findItemIndex or findItem, and push
 * whole-list or single-item changes to observers through the notify methods.
 */
package com.evvonex.imsdk.model;

import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.listener.IMListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseService {

  protected SDKClient client;

  protected String TAG;
  protected List<ListChangeListener> listeners;

  protected BaseService(SDKClient client) {
    this.client = client;
    // The tag joins the simple class name and the client ID, e.g. "AuthService/" followed by the
    // ID, so log lines from several clients can be told apart.
    TAG = this.getClass().getSimpleName() + "/" + client.getClientID();
  }

  /**
   * 观察者模式 监听数据变化
   *
   * @param listener 监听
   * @param isObserver true监听 false 取消监听
   */
  public void observeListener(ListChangeListener listener, boolean isObserver) {
    // The list is only created on first observe, so notifyListener and removeAllListener must
    // treat a null list as having no listeners.
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList<>();
    }
    observeListener(isObserver, listener, listeners);

  }

  /**
   * A null listener does nothing, a listener already present is not added twice, and removing one
   * that is absent leaves the list unchanged.
   */
  protected <E extends IMListener> void observeListener(boolean isObserver, E listener,
      List<E> listeners) {
    if (listener != null) {
      if (listeners == null) {
        listeners = new CopyOnWriteArrayList<>();
      }
      if (isObserver) {// 注册监听
        if (!listeners.contains(listener)) {
          listeners.add(listener);
        }
      } else {// 取消监听
        listeners.remove(listener);
      }
    }
  }

  /**
   * 移除所有监听
   */
  public void removeAllListener() {
    if (listeners != null) {
      listeners.clear();
    }
  }

  /**
   * 寻找对象index 在当前ModelList<ItemModel>里
   *
   * @param itemList list数据
   * @param itemID ItemModel ID
   * @return index, 未找到时为 -1
   */
  protected <E extends ItemModel> int findItemIndex(List<E> itemList, long itemID) {
    int index = -1;
    if (itemList != null && itemList.size() > 0) {
      // Any exception while scanning is swallowed and the result stays -1, the same as not found.
      try {
        for (int i = 0, length = itemList.size(); i < length; i++) {
          E item = itemList.get(i);
          if (item != null && item.getID() == itemID) {
            index = i;
            break;
          }
        }
      } catch (Exception e) {
      }
    }
    return index;
  }

  protected <E extends ItemModel> E findItem(List<E> itemList, long id) {
    E item = null;
    if (itemList != null && itemList.size() > 0) {
      try {
        for (int i = 0, length = itemList.size(); i < length; i++) {
          E current = itemList.get(i);
          if (current != null && current.getID() == id) {
            item = itemList.get(i);
            break;
          }
        }
      } catch (Exception e) {
        // An exception during the scan yields null, so callers cannot tell a failure from a
        // missing ID.
        item = null;
      }
    }
    return item;
  }

  protected void notifyListener() {
    try {
      if (listeners == null || listeners.isEmpty()) {
        return;
      }
      VIMLog.i(TAG, "notifyListener");
      // When this is the CopyOnWriteArrayList made in observeListener, iteration runs over a
      // snapshot, so listeners may observe or unobserve during callbacks.
      for (ListChangeListener listener : listeners) {
        listener.notifyDataChange();
      }
    } catch (Exception e) {
      Log.e(TAG, "notifyListener Exception:" + e.getMessage());
    }
  }

  // num: 变化类型, 2 为刷新
  protected <E extends ItemModel> void notifyItemListener(int num, E item) {
    if (listeners == null || listeners.isEmpty()) {
      return;
    }
    VIMLog.i(TAG, "notifyItemListener:" + num + "/" + item);
    // There is no try/catch here, so unlike notifyListener, an exception from a listener reaches
    // the caller.
    for (ListChangeListener listener : listeners) {
      listener.notifyItemChange(num, item);
    }
  }

  protected <E extends ItemModel> void notifyUpdateHead(long id, String head, List<E> itemList) {
    if (itemList != null && !itemList.isEmpty()) {
      int index = findItemIndex(itemList, id);
      if (index >= 0 && itemList.size() > index) {
        VIMLog.i(TAG, "notifyUpdateHead:" + id + "/" + head);
        // The avatar is set on the stored item before notifying, so listeners read the new head.
        itemList.get(index).setAvatar(head);
        notifyItemListener(2, itemList.get(index));
      }
    }
  }

  protected boolean isMainClient() {
    // AuthService relies on this to decide whether login info is saved and the notify service is
    // started or stopped.
    return (client != null && client.getClientID() == ClientManager.getDefault().getClientID());
  }
}
