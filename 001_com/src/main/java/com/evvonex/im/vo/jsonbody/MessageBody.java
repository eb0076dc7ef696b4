/*
 * Holds the payload of a chat message (text, media and thumbnail paths, file data, location, link
 * preview fields, image size and an encryption key) and converts it to and from JSON. parseBody
 * copies each key present in the incoming object into a field, and mediaJson writes back only
 * fields that are non-null or non-zero under the same key names. getMediaUrl and getThumbUrl turn
 * stored paths into full server addresses using the ChatMessage given to setChatMessage, which
 * must be set before a full address is requested. The key read as enc_dec_key during parsing is
 * also handed to the shared TempDecryptKey instance.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.TempDecryptKey;
import com.evvonex.im.utils.log.VrvLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBody extends JsonBody implements Serializable
{
    private static final String TAG = MessageBody.class.getSimpleName();
    private String body = null;
    private String mediaUrl = null;
    private String originalUrl = null;
    private String thumbUrl = null;
    private String fileName = null;
    private long mediaTime = 0;
    private long fileSize = 0;
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Compared with 1 by the URL builders. It is parsed through a byte cast, so only the low eight
     * bits of the JSON integer are kept, for example 300 becomes 44.
     */
    private byte docid = 0;

    /**
     * Parsed with the same byte cast as docid and written out only when non-zero.
     */
    private byte msgBodyType = 0;

    public static final byte BODY_TYPE_RECEIPT = 4;
    public static final byte BODY_TYPE_DELETE = 5;
    public static final byte BODY_TYPE_SHAKE = 6;
    public static final byte BODY_TYPE_HONGBAO = 7;

    /**
     * Owner ID used to choose the file server for one-to-one media; once non-zero it cannot be
     * changed, because setEncryptUser ignores later calls.
     */
    private long encryptUser = 0;

    private String imageContents = null;
    private String draft_title = null;
    private String draft_img = null;
    private String draft_url = null;
    private String draft_des = null;
    private int height = 0;
    private int width = 0;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageContents() {
        return imageContents;
    }

    public void setImageContents(String imageContents) {
        this.imageContents = imageContents;
    }

    /**
     * Sent as enc_dec_key. The value "text" suppresses the key in output, and null makes mediaJson
     * send EncryptUtils.randomKey instead.
     */
    private String msg_key = null;

    public void setDraft_title(String draft_title) {
        this.draft_title = draft_title;
    }

    public void setDraft_img(String draft_img) {
        this.draft_img = draft_img;
    }

    public void setDraft_url(String draft_url) {
        this.draft_url = draft_url;
    }

    public void setDraft_des(String draft_des) {
        this.draft_des = draft_des;
    }

    public String getDraft_title() {
        return draft_title;
    }

    public String getDraft_img() {
        return draft_img;
    }

    public String getDraft_url() {
        return draft_url;
    }

    public String getDraft_des() {
        return draft_des;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    /**
     * Subclasses pass their own type code through the protected constructor; this one uses the
     * class's fixed code.
     */
    public MessageBody()
    {
        super(-2124361976);
    }

    protected MessageBody(int type)
    {
        super(type);
    }

    /**
     * Message this body belongs to. It is read for buddy and sender IDs when full URLs are built,
     * and for the local ID in toString, where null is shown as 0.
     */
    private ChatMessage mMsg = null;

    public void setChatMessage(ChatMessage msg)
    {
        this.mMsg = msg;
    }

    @Override
    public void parseJson(JSONObject jobj)
    {
        try
        {
            parseBody(jobj);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only keys that are present are applied, so fields missing from jobj keep their previous
     * values. A key with the wrong type throws JSONException, which parseJson catches and prints,
     * leaving every field set before the failing key already changed.
     */
    public void parseBody(JSONObject jobj) throws JSONException
    {
        if (jobj.has("mediaUrl"))
        {
            setMediaUrl(jobj.getString("mediaUrl"));
        }
        if (jobj.has("thumbUrl"))
        {
            setThumbUrl(jobj.getString("thumbUrl"));
        }
        if (jobj.has("body"))
        {
            setBody(jobj.getString("body"));
        }
        if (jobj.has("mediaTime"))
        {
            setMediaTime(jobj.getLong("mediaTime"));
        }
        if (jobj.has("fileName"))
        {
            setFileName(jobj.getString("fileName"));
        }
        if (jobj.has("fileSize"))
        {
            setFileSize(jobj.getLong("fileSize"));
        }
        if (jobj.has("latitude"))
        {
            setLatitude(jobj.getDouble("latitude"));
        }
        if (jobj.has("longitude"))
        {
            setLongitude(jobj.getDouble("longitude"));
        }
        if (jobj.has("docid"))
        {
            setDocid((byte) jobj.getInt("docid"));
        }
        if (jobj.has("msgBodyType"))
        {
            setMsgBodyType((byte) jobj.getInt("msgBodyType"));
        }

        // Link preview data arrives as description, title, img and url and is stored in the draft_
        // fields.
        if (jobj.has("description"))
        {
            setDraft_des(jobj.getString("description"));
        }
        if (jobj.has("title"))
        {
            setDraft_title(jobj.getString("title"));
        }

        if (jobj.has("img"))
        {
            setDraft_img(jobj.getString("img"));
        }

        if (jobj.has("url"))
        {
            setDraft_url(jobj.getString("url"));
        }
        // Goes through setEncryptUser, so on a body that already has a non-zero owner the parsed
        // value is ignored.
        if (jobj.has("encryptUser"))
        {
            setEncryptUser(jobj.getLong("encryptUser"));
        }
        // The key is kept on this body and is also given to the process-wide TempDecryptKey
        // instance.
        if (jobj.has("enc_dec_key"))
        {
            String key_tmp = jobj.getString("enc_dec_key");
            setMsg_key(key_tmp);
            TempDecryptKey.getInstance().setDecryptionKey(jobj.getString("enc_dec_key"));

        }

        if (jobj.has("width"))
        {
            setWidth(jobj.getInt("width"));
        }
        if (jobj.has("height"))
        {
            setHeight(jobj.getInt("height"));
        }
        if (jobj.has("imageContents"))
        {
            setImageContents(jobj.getString("imageContents"));
        }
    }

    @Override
    public String toJSON()
    {
        JSONObject json = null;
        try
        {
            json = mediaJson();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Returns null instead of throwing when mediaJson fails.
        return json != null ? json.toString() : null;
    }

    /**
     * Zero numbers and null strings are skipped, so a field equal to 0 reads back as absent. For
     * example, latitude 0 with longitude 120.5 writes only longitude.
     */
    public JSONObject mediaJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        if (draft_des != null)
        {
            json.put("description", draft_des);
        }

        if (draft_title != null)
        {
            json.put("title", draft_title);
        }


        if (draft_img != null)
        {
            json.put("img", draft_img);
        }

        if (draft_url != null)
        {
            json.put("url", draft_url);
        }


        // Unlike the other fields, a key is written even when none is set: "text" writes nothing,
        // null writes EncryptUtils.randomKey, and any other value writes msg_key.
        if (!"text".equals(msg_key))
        {
            if (msg_key == null)
            {
                json.put("enc_dec_key", EncryptUtils.randomKey);
            } else
            {
                json.put("enc_dec_key", msg_key);
            }
        }

        if (mediaUrl != null)
        {
            json.put("mediaUrl", mediaUrl);
        }

        if (thumbUrl != null)
        {
            json.put("thumbUrl", thumbUrl);
        }

        if (body != null)
        {
            json.put("body", body);
        }

        if (fileName != null)
        {
            json.put("fileName", fileName);
        }
        if (mediaTime != 0)
        {
            json.put("mediaTime", mediaTime);
        }
        if (fileSize != 0)
        {
            json.put("fileSize", fileSize);
        }
        if (latitude != 0)
        {
            json.put("latitude", latitude);
        }
        if (longitude != 0)
        {
            json.put("longitude", longitude);
        }
        if (docid != 0)
        {
            json.put("docid", docid);
        }
        if (msgBodyType != 0)
        {
            json.put("msgBodyType", msgBodyType);
        }

        if (encryptUser != 0)
        {
            json.put("encryptUser", encryptUser);
        }
        if (width != 0)
        {
            json.put("width", width);
        }
        if (height != 0)
        {
            json.put("height", height);
        }
        if (imageContents != null)
        {
            json.put("imageContents", imageContents);
        }
        return json;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    /**
     * The no-argument form asks for the full address, unlike getThumbUrl(), which returns the
     * stored path.
     */
    public String getMediaUrl()
    {
        return getMediaUrl(true);
    }

    public String getMediaUrl(boolean isFull)
    {

        if (!isFull || TextUtils.isEmpty(mediaUrl))
        {
            //没有拼接前缀 ，返回
            return mediaUrl;
        }
        //中转文件服务器上是/开头，这里拼接。
        String url = mediaUrl;
        // For docid 1 bodies owned by another user, a leading slash is added when the path lacks
        // one, so "a/b.jpg" becomes "/a/b.jpg". Other paths pass through as stored.
        if (getDocid() == 1 && encryptUser != IMApp.getApp().getUserID())
        {
            StringBuilder sb = new StringBuilder();
            if (!mediaUrl.startsWith("/"))
            {
                sb.append("/");
            }
            sb.append(url);
            url = sb.toString();
        }

        // mMsg is dereferenced here whatever docid is. Group chats resolve the server from the
        // group creator's ID and fall back to the sender's ID if that lookup throws. One-to-one
        // chats use encryptUser.
        long buddyID = mMsg.getBuddyID();
        if (BuddyUtils.isGroup(buddyID))
        {
            try
            {
                long bid = HttpUrlPathUtil.getGroupCreatorId(buddyID);
                url = HttpUrlPathUtil.getImageServerUrlByID(bid, url);
                VrvLog.d(TAG, "外部群消息，群信息：" + buddyID);
            } catch (Exception e)
            {
                VrvLog.e(TAG, "外部群消息，没有外部文件服务器地址");
                url = HttpUrlPathUtil.getImageServerUrlByID(mMsg.getFromUserID(), url);
            }
        } else
        {
            url = HttpUrlPathUtil.getImageServerUrlByID(encryptUser, url);
        }

        return url;
    }

    public void setMediaUrl(String mediaUrl)
    {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbUrl()
    {
        return getThumbUrl(false);
    }

    /**
     * Matches getMediaUrl for docid 1 bodies from other users. In every other case a one-to-one
     * thumbnail is resolved by the sender's ID instead of encryptUser.
     */
    public String getThumbUrl(boolean isFull)
    {
        if (!isFull || TextUtils.isEmpty(thumbUrl))
        {
            //没有拼接前缀 ，返回
            return thumbUrl;
        }

        String url = thumbUrl;
        if (getDocid() == 1 && encryptUser != IMApp.getApp().getUserID())
        {
            StringBuilder sb = new StringBuilder();
            if (!thumbUrl.startsWith("/"))
            {
                sb.append("/");
            }
            sb.append(url);
            url = sb.toString();
            long buddyID = mMsg.getBuddyID();
            if (BuddyUtils.isGroup(buddyID))
            {
                try
                {
                    long bid = HttpUrlPathUtil.getGroupCreatorId(buddyID);
                    url = HttpUrlPathUtil.getImageServerUrlByID(bid, url);
                    VrvLog.d(TAG, "外部群消息，群信息：" + buddyID);
                } catch (Exception e)
                {
                    VrvLog.e(TAG, "外部群消息，没有外部文件服务器地址");
                    url = HttpUrlPathUtil.getImageServerUrlByID(mMsg.getFromUserID(), url);
                }
            } else
            {
                url = HttpUrlPathUtil.getImageServerUrlByID(encryptUser, url);
            }
        } else
        {
            // On this branch the path is used as stored, with no leading slash added.
            long buddyID = mMsg.getBuddyID();
            if (BuddyUtils.isGroup(buddyID))
            {
                try
                {
                    long bid = HttpUrlPathUtil.getGroupCreatorId(buddyID);
                    url = HttpUrlPathUtil.getImageServerUrlByID(bid, url);
                    VrvLog.d(TAG, "外部群消息，群信息：" + buddyID);
                } catch (Exception e)
                {
                    VrvLog.e(TAG, "外部群消息，没有外部文件服务器地址");
                    url = HttpUrlPathUtil.getImageServerUrlByID(mMsg.getFromUserID(), url);
                }
            } else
            {
                url = HttpUrlPathUtil.getImageServerUrlByID(mMsg.getFromUserID(), url);
            }
        }
        return url;
    }

    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    public long getMediaTime()
    {
        return mediaTime;
    }

    public void setMediaTime(long mediaTime)
    {
        this.mediaTime = mediaTime;
    }

    /**
     * Returns only the part after the last slash, so "dir/sub/a.txt" gives "a.txt". A null or
     * empty name gives "" instead of null. toString prints the raw stored value.
     */
    public String getFileName()
    {
        String ret = "";
        if (!TextUtils.isEmpty(fileName))
        {
            int index = fileName.lastIndexOf("/");
            if (index >= 0)
            {
                ret = fileName.substring(index + 1);
            } else
            {
                ret = fileName;
            }
        }
        return ret;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public byte getDocid()
    {
        return docid;
    }

    public void setDocid(byte docid)
    {
        this.docid = docid;
    }

    public byte getMsgBodyType()
    {
        return msgBodyType;
    }

    public void setMsgBodyType(byte msgBodyType)
    {
        this.msgBodyType = msgBodyType;
    }

    public long getEncryptUser()
    {
        return encryptUser;
    }

    /**
     * Only the first non-zero value sticks: when encryptUser is 5, setEncryptUser(9) leaves it at
     * 5. Passing 0 while it is unset keeps it 0 and still allows a later call to set it.
     */
    public void setEncryptUser(long userID)
    {
        if (encryptUser == 0)
        {
            this.encryptUser = userID;
        }
    }

    public void setOriginalUrl(String originalUrl)
    {
        this.originalUrl = originalUrl;
    }

    public String getOriginalUrl()
    {
        return originalUrl;
    }


    /**
     * Prints the body's size through StringUtils.stringSize in place of its text, and leaves out
     * msg_key and originalUrl.
     */
    @Override
    public String toString()
    {
        return "MessageBody{" +
                "mMsgLID=" + (mMsg == null ? 0 : mMsg.getLocalID()) +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", mediaTime=" + mediaTime +
                ", fileSize=" + fileSize +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", docid=" + docid +
                ", msgBodyType=" + msgBodyType +
                ", encryptUser=" + encryptUser +
                ", title=" + draft_title +
                ", img=" + draft_img +
                ", url=" + draft_url +
                ", height=" + height +
                ", width=" + width +
                ", description=" + draft_des +
                ", bodysize" + StringUtils.stringSize(body) +
                ", imageContents=" + imageContents +
                '}';
    }
}
