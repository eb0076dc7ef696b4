/*
 * Exports every chat message into an encrypted file in a folder on external storage, and imports
 * such a file back into the message database. On export, a popup collects a file name, and
 * exportmian serializes the messages through ChatMsgBackup, appends the login user ID and encrypts
 * the result with EncryptUtils. On import, the file picker's answer reaches onActivityResult, and
 * importread decrypts the file into a temporary cache file, reads it into decipheringfilecontent,
 * and checks and strips the trailing user ID. importThread then runs importwrite off the UI thread
 * to parse the content with Gson and insert or update each message, and importhandler closes the
 * progress dialog afterwards. The steps share state through fields (exresult, imresult,
 * decipheringfilecontent, the selected* fields, writefilename), so importread must finish before
 * importwrite runs.
 */
package com.evvonex.im.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.ChatMsgBackup;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.IOUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatlogbackupActivity extends BaseActivity
{
	private LinearLayout rl_chatlog_back;
	private RelativeLayout rl_chatlog_export;
	private RelativeLayout rl_chatlog_import;
	/**
	 * Export writes backup files here, and the import file picker opens in this folder.
	 */
	private String backupfolderpath = Environment
			.getExternalStorageDirectory().toString()+ "/chatlogbackup";

	/**
	 * This field and the next two are filled by onActivityResult from the picker's extras and read
	 * by importread and exportmian.
	 */
	private String selectedfilepath = "";
	/**
	 * importread treats "0" as nothing selected, "-1" as a non-pdf choice and "1" as a usable path
	 * in selectedfilepath.
	 */
	private String selectedfileispdf = "";
	private String selectedfilename = "";
	/**
	 * Holds the name chosen in the export popup, with ".pdf" appended; exportmian resets it to ""
	 * after creating the file.
	 */
	private String writefilename = "";

	/**
	 * exportmian sets this to 1 on success or -1 on failure; the confirm handler reads it and puts
	 * it back to 0.
	 */
	int exresult = 0;
	/**
	 * importread sets -1 on any failure, which keeps the import thread from starting; importwrite
	 * sets 1 once it has processed valid messages.
	 */
	int imresult = 0;

	/**
	 * Holds the decrypted backup text after importread has stripped the trailing user ID;
	 * importwrite parses it and clears it after a successful parse.
	 */
	private String decipheringfilecontent = "";

	private ProgressDialog progressDialog;
	private PopupWindow pop;

	/**
	 * PROGRESSDISMISS and IMPORTSUCCEED are the what codes that the import thread posts to
	 * importhandler.
	 */
	private static final int PROGRESSDISMISS = 1;
	private static final int IMPORTSUCCEED = 2;

	/**
	 * Refreshed from AccountDao in importread and exportmian; if the query throws, it keeps its
	 * previous value, starting at 0.
	 */
	long userID = 0;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_chatlogbackup);
	}

	@Override
	protected void findViewById()
	{
		rl_chatlog_back = (LinearLayout) findViewById(R.id.ll_chatlogback_return);
		rl_chatlog_import = (RelativeLayout) findViewById(R.id.rl_chatlog_import);
		rl_chatlog_export = (RelativeLayout) findViewById(R.id.rl_chatlog_export);
	}

	@Override
	protected void setListener()
	{
		rl_chatlog_back.setOnClickListener(this);
		rl_chatlog_import.setOnClickListener(this);
		rl_chatlog_export.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_chatlogback_return:
			this.finish();
			break;
		case R.id.rl_chatlog_import:
			// Import needs mounted external storage, because the picker starts in backupfolderpath
			// on that storage.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				imresult = -1;
				ToastUtil.showMessage(
						this,
						getString(R.string.chatlogbackup_import_failed)
								+ getString(R.string.chatlogbackup_nosdornoauthority),
						0);
				break;
			}
			Intent intentfile = new Intent();
			intentfile.putExtra("explorer_title",
					R.string.chatlogbackup_selectfile_folder);
			intentfile.putExtra("explorer_type", true);
			intentfile.setDataAndType(Uri.fromFile(new File(backupfolderpath)),
					"*/*");
			intentfile.setClass(this, ChatlogbackupFileSelectActivity.class);
			// Request code 0 is the only one that onActivityResult accepts.
			startActivityForResult(intentfile, 0);
			break;
		case R.id.rl_chatlog_export:
			exportToFile(v);
			break;
		}

	}

	/**
	 * Shows a full-screen popup for the file name, and on confirm exports every message to that
	 * name.
	 */
	private void exportToFile(View v)
	{
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_chatlogbacku_pop_edit, null);
		pop = new PopupWindowSafety(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		TextView tv_confrim = (TextView) view.findViewById(R.id.tv_confrim);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		final EditText et_filename = (EditText) view.findViewById(R.id.et_filename);

		// This local string hides the long field; if the account query throws, it stays "", so the
		// default name gets an empty middle part.
		String userID = "";
		Account account = null;
		try
		{
			account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
			userID = String.valueOf(account.getUserID());
			VrvLog.i("ChatlogbackupActivity", "Current login ID:" + userID);
		} catch (SQLException e1)
		{
			e1.printStackTrace();
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm");
		dateFormat.format(new Date());
		// The yyMMddHHmm pattern gives ten digits for year, month, day, hour and minute, so user
		// 1234 gets a name like "Linkdood_1234_" followed by those ten digits.
		final String defaultfilename = "Linkdood_" + userID + "_"+ dateFormat.format(new Date()).toString();
		VrvLog.i("ChatlogbackupActivity", "Default export file name:"
				+ defaultfilename.toString().trim() + ".pdf");

		// The layout's own text serves as the format string, and its two placeholders get the
		// folder label and the default name.
		tv_content.setText(String.format(
				String.valueOf(tv_content.getText()), "\\chatlogbackup\\",
				defaultfilename));

		tv_cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				pop.dismiss();
			}

		});
		tv_confrim.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A blank input falls back to the default name, and ".pdf" is added either way, so
				// "notes" becomes "notes.pdf".
				if (TextUtils.isEmpty(et_filename.getText().toString().trim()))
				{
					writefilename = defaultfilename + ".pdf";
				} else
				{
					writefilename = et_filename.getText().toString().trim()
							+ ".pdf";
				}
				VrvLog.i("ChatlogbackupActivity", "Export file name:"
						+ writefilename.toString().trim());
				List<ChatMessage> chatLists = new ArrayList<ChatMessage>();
				try
				{
					// If this query throws, the empty list still reaches exportmian, which then
					// reports that there are no chats.
					chatLists = MessageDao.getAllRelatedMsg();
					VrvLog.e(
							"ChatlogbackupActivity",
							"Use the MessageDao.getAllRelatedMsg() function to get all chats,count:"
									+ String.valueOf(chatLists.size()));
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
				// Passing 0 makes exportmian write to writefilename and reject a name that already
				// exists in the folder.
				exportmian(chatLists, 0);
				if (exresult == 1)
				{
					ToastUtil.showMessage(ChatlogbackupActivity.this,
							getString(R.string.chatlogbackup_export_succeed), 0);
				}
				exresult = 0;
				pop.dismiss();
			}

		});
	}

	/**
	 * Shows a modal progress dialog, then runs importwrite on a new thread so the database writes
	 * stay off the UI thread.
	 */
	private void importThread()
	{
		progressDialog = progressDialog;
		progressDialog = ProgressDialog.show(
				this,
				getString(R.string.chatlogbackup_importchats),
				getString(R.string.chatlogbackup_importing));
		new Thread()
		{
			public void run()
			{
				importwrite();
				Message tohandlermsg = Message.obtain();
				tohandlermsg.what = PROGRESSDISMISS;
				// Only a successful import, imresult 1, posts IMPORTSUCCEED; any other value just
				// closes the dialog.
				if (imresult == 1)
				{
					tohandlermsg.what = IMPORTSUCCEED;
				}
				importhandler.sendMessage(tohandlermsg);
				// The flag is reset so the next import starts from 0.
				imresult = 0;
			};
		}.start();
	}

	/**
	 * This is a field initializer, so it runs while the activity is being built, and the
	 * no-argument Handler binds to that thread's looper; the dialog dismissal and the toast
	 * therefore happen there, not on the worker thread.
	 */
	protected Handler importhandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case PROGRESSDISMISS:
				progressDialog.dismiss();
				break;
			case IMPORTSUCCEED:
				progressDialog.dismiss();
				ToastUtil.showMessage(
						ChatlogbackupActivity.this,
						ChatlogbackupActivity.this
								.getString(R.string.chatlogbackup_import_succeed),
						0);
				break;
			}
		};
	};

	/**
	 * Parses decipheringfilecontent into messages and merges them into the database, matching
	 * existing rows so that duplicates are updated rather than added.
	 */
	private void importwrite()
	{
		List<ChatMessage> chatLists = new ArrayList<ChatMessage>();

		Gson gson = new Gson();
		ChatMsgBackup msgBackupObj = null;
		try
		{
			// A parse exception leaves msgBackupObj null, so the method returns without setting
			// imresult, and the handler only closes the dialog.
			msgBackupObj = gson.fromJson(decipheringfilecontent,ChatMsgBackup.class);
			chatLists = msgBackupObj.getMsgList();
			decipheringfilecontent = "";
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
		if (msgBackupObj == null || msgBackupObj.getMsgList() == null)
		{
			return;
		}
		chatLists = msgBackupObj.getMsgList();

		VrvLog.e("ChatlogbackupActivity", "Converting imported data into ChatMessagelist,count:"+ String.valueOf(chatLists.size()));

		int firstimportnum = 0;

		ChatMessage ret = null;
		int invalidchatlist = 0;
		// Entries with user ID 0 are counted; the merge runs only if at least one entry has a
		// non-zero user ID.
		if (chatLists != null && chatLists.size() > 0)
		{
			for (int i = 0; i < chatLists.size(); i++) { 
				if (chatLists.get(i).getUserID() == 0) {
					invalidchatlist++;
				}
			}
		}

		if (chatLists != null && chatLists.size() > invalidchatlist) {
			if (chatLists != null && chatLists.size() > 0) {
				for (int i = 0; i < chatLists.size(); i++) {
					// Entries are merged only if both their user ID and their local ID are
					// non-zero; other entries are skipped.
					if (chatLists.get(i).getUserID() != 0 && chatLists.get(i).getLocalID() != 0) {
						try {
							// The lookup first tries the local ID. If it finds a row, the entry is
							// saved as it is. Otherwise the next query matches on receiver, sender
							// and time.
							ret = MessageDao.getMessageforidall(chatLists.get(i).getLocalID());
							VrvLog.d("ChatlogbackupActivity", "Find information through MessageLocalID ,MessageLocalID:" + String.valueOf(chatLists.get(i).getLocalID()));
						} catch (SQLException e1) {
							e1.printStackTrace();
						}
						if (ret == null) {
							try {
								ret = MessageDao.getMessageformore(chatLists.get(i).getToUserID(), chatLists.get(i).getFromUserID(), chatLists.get(i).getTime());
							} catch (SQLException e) {
								e.printStackTrace();
							}
							// With no match, the entry's id is cleared and the file is flagged for
							// rewriting. With a match, the entry takes the existing row's local ID
							// so the save updates that row.
							if (ret == null) {
								chatLists.get(i).clear_id();
								firstimportnum = 1;
							} else {
								chatLists.get(i).setLocalID_id(ret.getLocalID());
							}
						}

						try { 
							MessageDao.insertOrUpdate(chatLists.get(i));
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					// ret is reset for each entry, so a match from the previous entry cannot carry
					// over.
					ret = null;
				}
			}

			// If any message was new, exportmian rewrites the selected backup file from the whole
			// imported list, and the old file is deleted first.
			if (firstimportnum == 1) {
				exportmian(chatLists, firstimportnum);
			}

			// Success is reported once valid entries exist, even if some of the single saves threw
			// and were only logged.
			imresult = 1;
		}
	}

	/**
	 * Runs on the UI thread. It validates the picker choice, decrypts the file and checks that it
	 * belongs to the logged-in user, and on failure sets imresult to -1 and shows a toast.
	 */
	public void importread()
	{
		String encryptfilepath = "";
		decipheringfilecontent = "";
		if (selectedfileispdf.trim().equals("0"))
		{
			imresult = -1;
			ToastUtil
					.showMessage(
							this,
							getString(R.string.chatlogbackup_import_failed)
									+ getString(R.string.chatlogbackup_not_selected_file),
							0);
		} else if (selectedfileispdf.trim().equals("-1"))
		{
			imresult = -1;
			ToastUtil.showMessage(this,
					getString(R.string.chatlogbackup_import_failed)
							+ getString(R.string.chatlogbackup_select_pdf), 0);
		} else
		{
			if (selectedfileispdf.trim().equals("1"))
			{
				encryptfilepath = selectedfilepath;
			}
			if (selectedfilename != null && selectedfilename != "")
			{
				File encryptfile = new File(encryptfilepath);
				if (!encryptfile.exists())
				{
					imresult = -1;
					ToastUtil
							.showMessage(
									this,
									getString(R.string.chatlogbackup_import_failed)
											+ getString(R.string.chatlogbackup_no_chat_backup),
									0);
				} else
				{
					// The decrypted copy goes to the app cache under a fixed name. Any old copy is
					// deleted first, and the finally block deletes this one whether or not reading
					// succeeded.
					String decipheringfolderpath = getCacheDir().getPath();
					String decipheringfilepath = decipheringfolderpath
							+ "/tempdecipheringfile.pdf";

					File decipheringfolder = new File(decipheringfolderpath);
					if (!decipheringfolder.exists())
					{
						decipheringfolder.mkdirs();
					}

					File decipheringfile = new File(decipheringfolder,
							"tempdecipheringfile.pdf");
					if (decipheringfile.exists())
					{
						decipheringfile.delete();
					}
					try
					{
						decipheringfile.createNewFile();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
					VrvLog.d(
							"ChatlogbackupActivity",
							"New decryption file, the file is successfully created:"
									+ String.valueOf(decipheringfile.exists()));

					try
					{
						// A decryption failure is only logged; the content read afterwards is then
						// empty or short and ends up in the "no chats" branch.
						EncryptUtils.decryptStatic(encryptfilepath,decipheringfilepath);
						VrvLog.d(
								"ChatlogbackupActivity",
								"Decryption data using EncryptUtils.decrypt() function");
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					InputStream inputStream = null;
					try
					{
						inputStream = new FileInputStream(
								decipheringfile);
						if (inputStream != null)
						{
							InputStreamReader inputreader = new InputStreamReader(inputStream);
							BufferedReader buffreader = new BufferedReader(inputreader);
							String line = "";
							// readLine drops line breaks, so the lines are joined with no
							// separator.
							while ((line = buffreader.readLine()) != null)
							{
								decipheringfilecontent = decipheringfilecontent+ line;
							}
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					} finally
					{
						IOUtils.close(inputStream);
						if (decipheringfile.exists())
						{
							decipheringfile.delete();
						}
						VrvLog.d(
								"ChatlogbackupActivity",
								"New decryption file, the file is successfully deleted:"
										+ String.valueOf(decipheringfile.exists()));
					}

					try
					{
						Account account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
						userID = account.getUserID();
					} catch (SQLException e)
					{
						e.printStackTrace();
					}
					// The number of digits in the user ID; for example, 1234 gives 4.
					int useridlength = String.valueOf(userID).trim().length();

					// The backup content ends with the user ID of its owner
					if (decipheringfilecontent != null&& decipheringfilecontent.length() > useridlength)
					{
						// For content ending in "1234" with user ID 1234, the last four characters
						// match, and the else branch cuts them off before parsing.
						String backupuserid = decipheringfilecontent
								.trim()
								.substring(
										decipheringfilecontent.length()
												- useridlength,
										decipheringfilecontent.length());
						if (!String.valueOf(userID).equals(backupuserid.trim()))
						{
							imresult = -1;
							ToastUtil.showMessage(this,
									getString(R.string.chatlogbackup_import_failed)
									+ getString(R.string.chatlogbackup_impord_id_different),0);
						} else
						{
							decipheringfilecontent = decipheringfilecontent
									.substring(
											0,
											decipheringfilecontent.length()
													- useridlength);

						}
					} else
					{
						// Content no longer than the ID cannot hold any messages.
						imresult = -1;
						ToastUtil.showMessage(this,
								getString(R.string.chatlogbackup_import_failed)
										+ getString(R.string.chatlogbackup_no_chats),0);
					}
				}
			} else
			{
				imresult = -1;
				ToastUtil.showMessage(this,
						getString(R.string.chatlogbackup_import_failed)
								+ getString(R.string.chatlogbackup_not_selected_file),0);
			}
		}
	}

	/**
	 * Serializes the list, appends the user ID and encrypts the result into a file in
	 * backupfolderpath. firstimportnum 1 means a rewrite of the file chosen for import.
	 */
	private void exportmian(List<ChatMessage> chatLists, int firstimportnum) {
		VrvLog.d("ChatlogbackupActivity",
				"Received list length:" + String.valueOf(chatLists.size())
						+ ";First import state:"
						+ String.valueOf(firstimportnum));
		ChatMsgBackup msgBackup = new ChatMsgBackup();
		// Lists of zero or one message are rejected as having no chats.
		if (chatLists == null || chatLists.size() <= 1) {
			exresult = -1;
			ToastUtil.showMessage(
					this,
					getString(R.string.chatlogbackup_export_failed)
							+ getString(R.string.chatlogbackup_no_chats), 0);
		} else {
			if (chatLists != null && chatLists.size() > 1) {
				chatLists.size();
			}
			msgBackup.setMsgList(chatLists);
			String chatmessage = msgBackup.toString();

			if (chatmessage == null || chatmessage.length() == 0) {
				exresult = -1;
				ToastUtil.showMessage(
						this,
						getString(R.string.chatlogbackup_export_failed)
								+ getString(R.string.chatlogbackup_no_chats), 0);
			} else {
				// The check compares the character count of the text against free bytes, as a
				// rough size estimate.
				if (!isAvaiableSpace(chatmessage.length())) {
					exresult = -1;
					ToastUtil.showMessage(
							this,
							getString(R.string.chatlogbackup_export_failed)
									+ getString(R.string.chatlogbackup_lackofspace),
							0);
				} else {
					String filename = writefilename;

					File chatlogfolder = new File(backupfolderpath);
					if (!chatlogfolder.exists()) {
						chatlogfolder.mkdirs();
					}

					// An existing file in the folder with the same name as writefilename stops the
					// export.
					File[] existfiles = chatlogfolder.listFiles();

					if (existfiles.length > 0) {
						for (int i = 0; i < existfiles.length; i++) {
							if (existfiles[i].getName().trim()
									.equals(writefilename)) {
								exresult = -1;
								ToastUtil
										.showMessage(
												this,
												getString(R.string.chatlogbackup_export_failed)
														+ getString(R.string.chatlogbackup_existfile),
												0);
								return;
							}
						}
					}

					// When rewriting after an import, the selected file's name is used and then
					// cleared, so a later import does not reuse it.
					if (firstimportnum == 1) {
						filename = selectedfilename;
						selectedfilename = "";
					}

					File myfile = new File(chatlogfolder, filename);

					if (firstimportnum == 1 && myfile.exists()) {
						myfile.delete();
					}
					try {
						myfile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					VrvLog.d("ChatlogbackupActivity",
							"New decryption file, the file is successfully created:" + String.valueOf(myfile.exists()));

					writefilename = "";

					Account account = null;
					try {
						account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
						userID = account.getUserID();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					VrvLog.d("ChatlogbackupActivity", "When the chat log is exported, add the login ID:" + String.valueOf(userID));
					// Append the owner's user ID so an import can verify it
					String chatlog_and_id = chatmessage.trim() + String.valueOf(userID).trim();

					// The bytes use the platform's default charset and are encrypted straight into
					// the target file.
					InputStream is = new ByteArrayInputStream(chatlog_and_id.trim().getBytes());
					try {
						EncryptUtils.encryptStatic(is, backupfolderpath + "/"+ filename);
					} catch (Exception e) {
						e.printStackTrace();
						// If encryption throws, the export counts as failed and exresult is never
						// set to 1.
						exresult = -1;
						ToastUtil.showMessage(this,
								getString(R.string.chatlogbackup_export_failed), 0);
						return;
					}

					exresult = 1;

				}
			}
		}
	}

	/**
	 * Free space is available blocks times block size; for example, 1000 blocks of 4096 bytes give
	 * 4,096,000 bytes. It must be strictly greater than size, and unmounted storage returns false.
	 */
	public static boolean isAvaiableSpace(long size) {
		boolean ishasSpace = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String sdcard = Environment.getExternalStorageDirectory().getPath();
			StatFs statFs = new StatFs(sdcard);
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			long availableSpare = (blocks * blockSize);
			if (availableSpare > size) {
				ishasSpace = true;
			}
		}
		return ishasSpace;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request 0, with result code 0 and non-null data, carries a picker selection.
		if (requestCode != 0 || resultCode != 0 || data == null)
		{
			return;
		}
		data.getExtras();
		selectedfilepath = data.getStringExtra("selectedfilepath");
		selectedfileispdf = data.getStringExtra("selectedfileispdf");
		selectedfilename = data.getStringExtra("selectedfilename");
		VrvLog.d("ChatlogbackupActivity",
				"Get the data from the file selector,filename:"
						+ selectedfilename + ";ispdf:" + selectedfileispdf
						+ ";filepath:" + selectedfilepath);

		// importread runs synchronously first; the background import starts only if it did not set
		// imresult to -1.
		importread();
		if (imresult != -1)
		{
			importThread();
		}
	}
}
