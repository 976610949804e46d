/*
 * Displays a user's textbook versions as single text rows of the form "subject(edition)". The
 * subject name comes from looking up the subject code in SubjectBase.
 */
package com.galtetix.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.entity.SubjectBase;

import java.util.List;

public class UserSubjectAdapter extends RecyclerView.Adapter<UserSubjectAdapter.Holder> {

    private List<UserBean.VersionsDTO> versionUtilList;

    public UserSubjectAdapter(List<UserBean.VersionsDTO> versionUtilList) {
        this.versionUtilList = versionUtilList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_user_subject_version, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserBean.VersionsDTO userVersionInfo = versionUtilList.get(position);
        // A subject whose CName is X with an edition named Y is shown as "X(Y)".
        holder.tv_name.setText(String.format("%s(%s)",
                SubjectBase.GetSubject(userVersionInfo.getSubject()).CName, userVersionInfo.getEditionName()));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so onBindViewHolder is never reached
        // with it.
        return versionUtilList != null ? versionUtilList.size() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
