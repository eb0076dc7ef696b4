/*
 * Removes the app's decrypted cache and collect folders on external storage in a background
 * thread. It records every regular file directly inside either folder or one subfolder level down,
 * and overwrites each file's first 16 bytes with zeros in place. A second pass truncates each
 * recorded file to 16 zero bytes, renames it and deletes it. Deeper entries are only logged, and
 * each file's failure is caught so the rest still proceed.
 */
package com.evvonex.im.utils;

import android.os.Environment;

import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class DeleteDecryptFile {
	private static final String TAG = DeleteDecryptFile.class.getSimpleName();

	public static void deletedecryptfile() {

		// Runs on its own thread so the caller returns at once; nothing reports when the work
		// completes.
		new Thread() {
			public void run() {

				ArrayList<File> folderlist = new ArrayList<File>();
				ArrayList<String> pathlist = new ArrayList<String>();
				String folderpathcache = Environment.getExternalStorageDirectory().getPath() + Global.IMPATH + "/cache/decrypt";
				File foldercache = new File(folderpathcache);
				if (foldercache != null && foldercache.exists()) {
					folderlist.add(foldercache);
				}

				String folderpathcollect = Environment.getExternalStorageDirectory().getPath() + Global.IMPATH + "/collect";
				File foldercollect = new File(folderpathcollect);
				if (foldercollect != null && foldercollect.exists()) {
					folderlist.add(foldercollect);
				}

				if (folderlist != null && folderlist.size() > 0) {
					// The same 16 zero bytes serve as the in-place overwrite and as the whole new
					// content in the second pass.
					byte[] b = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
					VrvLog.d(TAG, "folderlist.size()>0");

					for (File folder : folderlist) {
						if (folder.exists() && folder.listFiles().length > 0) {
							VrvLog.d(TAG, "folder.listFiles().length>0");

							// A direct file is handled in the else branch and a subfolder's plain
							// files in the inner loop; nothing deeper is walked.
							for (File file : folder.listFiles()) {
								if (file.isDirectory()) {
									if (file.listFiles().length > 0) {
										VrvLog.d(TAG, "file.listFiles().length>0");

										for (File file1 : file.listFiles()) {
											if (!file1.isDirectory()) {
												pathlist.add(file1.getPath());
												VrvLog.d(TAG, "file1 getPath Damage file content" + file1.getPath());
												
												try {
                                                    // Mode rw overwrites the first 16 bytes without
                                                    // shortening the file.
                                                    RandomAccessFile rf = new RandomAccessFile(file1.getPath(), "rw");
                                                    rf.seek(0);
                                                    rf.write(b);
                                                    rf.close();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
												
											} else {
												VrvLog.d(TAG, "file1 getPath isDirectory" + file1.getPath());
											}
										}
									}
								} else {
									VrvLog.d(TAG, "file getPath Damage file content" + file.getPath());
									try {
										pathlist.add(file.getPath());
										// Damage file header
										RandomAccessFile rf = new RandomAccessFile(file.getPath(), "rw");
										rf.seek(0);
										rf.write(b);
										rf.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}

					}

					if (pathlist.size() > 0) {
						for (String path : pathlist) {
							VrvLog.d(TAG, "path Damage file header" + path);
							boolean flag = false;
							FileInputStream is = null;
							// A FileOutputStream opened without append truncates, so each file
							// then holds exactly the 16 zero bytes.
							try {
								// Damage file header
								FileOutputStream out = new FileOutputStream(path);
								out.write(b,0, b.length);
								out.close();

								// get filename and rename
								File Pathfile = new File(path);
								if (Pathfile.exists()) {
									// The rename cuts the path at its last dot, so
									// /s/cache/decrypt/d/a.jpg becomes /s/cache/decrypt/d/a, and
									// that new path is then deleted; a path with no dot is deleted
									// directly.
									if (path.contains(".")) {
										VrvLog.d(TAG, "file rename " + path.substring(0, path.lastIndexOf(".")));
										Pathfile.renameTo(new File(path.substring(0, path.lastIndexOf("."))));
										// delete the renamed file
										File Pathfilenew = new File(path.substring(0, path.lastIndexOf(".")));
										if (Pathfilenew.exists()) {
											Pathfilenew.delete();
											VrvLog.d(TAG, "Pathfilenew.delete()===");
										}
									} else {
										Pathfile.delete();
										VrvLog.d(TAG, "Pathfile.delete()===");
									}
								}
							} catch (Exception e) {
								VrvLog.d(TAG, "Exception===" + path + " " + e);
							} finally {
								if (flag) {
									try {
										is.close();
									} catch (IOException e) {
									}
								}
							}

						}

					}
				}

			};
		}.start();
	}
}
