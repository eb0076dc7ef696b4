/*
 * Keeps the running list of attachments picked for an outgoing mail and passes it to the
 * add-attachment view. getAttatchmentList turns URL strings into AttatchmentModel entries and
 * appends them to the stored list. Deleting by position edits that same list and redraws the view.
 * initAttatchmentAdapter gives the view this same list instance rather than a new one.
 */
package com.evvonex.im.mail.presenter;

import com.evvonex.im.mail.model.AttatchmentModel;
import com.evvonex.im.mail.model.IAttatchmentModel;
import com.evvonex.im.mail.view.IAddAttatchmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加附件列表Presenter
 */
public class AddAttatchmentPresenter {
    /**
     * The one list that additions, deletions and the adapter setup all work on; it is never
     * reassigned.
     */
    private List<AttatchmentModel> attatchmentModelList = new ArrayList<>();
    private IAddAttatchmentView iAttatchmentView;
    private IAttatchmentModel iAttatchmentModel;

    public AddAttatchmentPresenter(IAddAttatchmentView iAttatchmentView) {
        this.iAttatchmentView = iAttatchmentView;
        iAttatchmentModel = new AttatchmentModel();
    }

    public void initAttatchmentAdapter() {
        iAttatchmentView.initAttatchmentAdapter(attatchmentModelList);
    }

    /**
     * Builds one model per URL, in input order. Null or empty input returns an empty list and
     * leaves the stored list unchanged. For example, two URLs return two new entries and make
     * currentAttatchmentSize grow by 2. The returned list holds only the new entries, so
     * refreshAttatchmentView with it sends just those.
     */
    public List<AttatchmentModel> getAttatchmentList(List<String> attatchments) {
        List<AttatchmentModel> list = new ArrayList<>();
        if(attatchments != null &&attatchments.size()>0){
            for (int i = 0; i < attatchments.size(); i++) {
                AttatchmentModel attatchmentModel = new AttatchmentModel();
                attatchmentModel.setAttatchmentUrl(attatchments.get(i));
                list.add(attatchmentModel);
            }
        }

        attatchmentModelList.addAll(list);
        return list;
    }

    public int currentAttatchmentSize(){
        if(attatchmentModelList==null){
            return  0;
        }
        return attatchmentModelList.size();
    }

    public void refreshAttatchmentView(List<AttatchmentModel> list) {
        iAttatchmentView.refreshAttatchmentView(list);
    }

    /**
     * A position equal to or past the end is ignored and no refresh happens. Otherwise the entry
     * is removed and the whole remaining list is sent to the view.
     */
    public void deleteAndrefreshAttatchmentView(int position) {
        if (attatchmentModelList != null && attatchmentModelList.size() > position) {
            attatchmentModelList.remove(position);
            iAttatchmentView.refreshAttatchmentView(attatchmentModelList);
        }
    }
}
