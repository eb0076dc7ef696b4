/*
 * Holds a vote payload: the option texts plus settings such as validTime, maxSelect and several
 * byte switches. parseJson reads the items array first and then each optional key that is present.
 * toJSON writes only non-zero settings and a non-empty item list. The setters store values as
 * given, with no checks.
 */
package com.evvonex.im.vo.jsonbody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteBody extends JsonBody {

    private long validTime = 0;

    private byte isAllowIgnore = 0;

    private int maxSelect = 0;

    private byte replenish = 0;

    private byte isAllowViewResult = 0;

    private byte noName = 0;

    /**
     * Null until set; a parse that gets past the items key replaces it with a new list, which is
     * empty when the JSON array is empty.
     */
    private List<String> items = null;

    public VoteBody() {
        super(34603125);
    }

    @Override
    public void parseJson(JSONObject jobj) {

        // An exception stops the parse where it happens; because items is read first, a missing or
        // non-array items key leaves every field unchanged.
        try {
            parseVote(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseVote(JSONObject jobj) throws JSONException {
        // Unlike the other keys, items is not guarded by has(), so getJSONArray throws
        // JSONException when the key is absent or not an array.
        JSONArray jarr = jobj.getJSONArray("items");
        List<String> items = new ArrayList<String>(jarr.length());
        for (int i = 0; i < jarr.length(); i++) {
            // Each element becomes text through String.valueOf, so the number 3 is stored as "3"
            // and a nested object as its JSON text.
            items.add(String.valueOf(jarr.get(i)));
        }
        setItems(items);

        if (jobj.has("validTime"))
            setValidTime(jobj.getLong("validTime"));
        if (jobj.has("isAllowIgnore"))
            setIsAllowIgnore((byte) jobj.getInt("isAllowIgnore"));
        if (jobj.has("isAllowViewResult"))
            setIsAllowViewResult((byte) jobj.getInt("isAllowViewResult"));
        if (jobj.has("maxSelect"))
            setMaxSelect(jobj.getInt("maxSelect"));
        if (jobj.has("replenish"))
            setReplenish((byte) jobj.getInt("replenish"));
        // Narrowed to a byte like the other switch keys; the JSON key noName and the setter
        // setIsNoname both refer to the noName field.
        if (jobj.has("noName"))
            setIsNoname((byte) jobj.getInt("noName"));
    }

    @Override
    public String toJSON() {
        JSONObject json = null;
        try {
            json = voteJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null, not an empty object, if building the JSON throws.
        return json != null ? json.toString() : null;
    }

    private JSONObject voteJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Zero-valued settings are omitted, so a vote with maxSelect 0 produces JSON without a
        // maxSelect key.
        if (validTime != 0)
            json.put("validTime", validTime);
        if (isAllowIgnore != 0)
            json.put("isAllowIgnore", isAllowIgnore);
        if (isAllowViewResult != 0)
            json.put("isAllowViewResult", isAllowViewResult);
        if (maxSelect != 0)
            json.put("maxSelect", maxSelect);
        if (replenish != 0)
            json.put("replenish", replenish);

        if (noName != 0)
            json.put("noName", noName);

        // An empty list is left out just as a null one is, so the output for a vote with no items
        // has no items key.
        if (items != null && items.size() > 0) {
            JSONArray  jarr  = new JSONArray(items);
            json.put("items", jarr);
        }
        return json;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public byte getIsAllowIgnore() {
        return isAllowIgnore;
    }

    public void setIsAllowIgnore(byte isAllowIgnore) {
        this.isAllowIgnore = isAllowIgnore;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public byte getReplenish() {
        return replenish;
    }

    public void setReplenish(byte replenish) {
        this.replenish = replenish;
    }

    public List<String> getItems() {
        // Returns the stored list itself, so callers that modify it change this vote's items.
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public byte getIsAllowViewResult() {
        return isAllowViewResult;
    }

    public void setIsAllowViewResult(byte isAllowViewResult) {
        this.isAllowViewResult = isAllowViewResult;
    }

    public byte getNoname() {
        return noName;
    }

    public void setIsNoname(byte isNoname) {
        this.noName = isNoname;
    }

    @Override
    public String toString() {
        return "VoteBody [validTime=" + validTime + ", isAllowIgnore="
                + isAllowIgnore + ", maxSelect=" + maxSelect + ", replenish="
                + replenish + ", isAllowViewResult=" + isAllowViewResult
                + ", noName=" + noName + ", items=" + items + "]";
    }

}
