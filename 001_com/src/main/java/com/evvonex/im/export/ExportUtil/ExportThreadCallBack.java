/*
 * Reports, per user id, whether an export task succeeded, with error text.
 */
package com.evvonex.im.export.ExportUtil;

public interface ExportThreadCallBack {
  void doCompleted(long userId, boolean isSuccess, String error);
}
