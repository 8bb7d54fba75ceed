/*
 * Shows a title-less dialog that lists the downloadable formats of one video and reports the
 * user's choice to a caller-supplied listener. The constructor inflates the layout and wires the
 * cancel and folder icons. updateVideoInfo then sets the title and gives the inner adapter only
 * the formats whose protocol is http or https. Rows appear only after updateVideoInfo, which also
 * stores the videoInfo that a tapped row reports. Each of the three listener actions notifies the
 * listener first and then closes the dialog.
 */
package vpn.video.downloader.video;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vpn.video.downloader.R;

public class VideoDownloadDialog {
    private Dialog mDialog;
    private RecyclerView rvVideoFormats;
    private OnClickListener mOnClickListener;
    private TextView tvName;
    private VideoInfo videoInfo;
    private VideoFormatAdapter videoFormatAdapter;

    public VideoDownloadDialog(Context context, OnClickListener onClickListener){
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_video_download);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mOnClickListener = onClickListener;

        ImageView iconCancel = mDialog.findViewById(R.id.iconCancel);
        // The listener is notified before the dialog is dismissed; the folder icon follows the
        // same order.
        iconCancel.setOnClickListener(v -> {mOnClickListener.onCancelClick(); closeDialog();});

        ImageView iconFolder = mDialog.findViewById(R.id.iconFolder);
        iconFolder.setOnClickListener(v -> {mOnClickListener.onFolderClick(); closeDialog();});

        tvName = mDialog.findViewById(R.id.tvName);
        rvVideoFormats = mDialog.findViewById(R.id.rvVideoFormats);
        // The adapter receives the same listener, so a tapped format row reaches onSelectVideo.
        videoFormatAdapter = new VideoFormatAdapter(mOnClickListener);
        rvVideoFormats.setAdapter(videoFormatAdapter);
    }

    public void updateVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        tvName.setText(videoInfo.getTitle());

        // A new list is built on every call, so a video whose format list is null gives an empty
        // adapter instead of keeping the previous video's rows.
        List<VideoFormat> videoFormats = new ArrayList<>();
        if (videoInfo.getFormats() != null) {
            for (VideoFormat format : videoInfo.getFormats()) {
                // Only formats whose protocol is exactly http or https are kept. The comparison is
                // case-sensitive, so a value such as HTTPS is dropped.
                if(format.getProtocol().equals("https") || format.getProtocol().equals("http")) {
                    videoFormats.add(format);
                }
            }
        }

        videoFormatAdapter.setData(videoFormats);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void closeDialog() {
        mDialog.dismiss();
    }

    public interface OnClickListener {

        void onSelectVideo(VideoInfo videoInfo, VideoFormat videoFormat);

        void onCancelClick();

        void onFolderClick();
    }

    /**
     * This is an inner class, so each row can read the dialog's current videoInfo and call
     * closeDialog.
     */
    class VideoFormatAdapter extends RecyclerView.Adapter<VideoFormatAdapter.VideoViewHolder> {
        private List<VideoFormat> mData = new ArrayList<>();
        private OnClickListener mOnClickListener;

        public VideoFormatAdapter(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        public void setData(List<VideoFormat> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_format, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            holder.tvTitle.setText(mData.get(position).getFormat_id());
            holder.tvDownload.setOnClickListener(v -> {
                // The position is captured when the row is bound, and mData is looked up with it
                // only when the row is tapped.
                mOnClickListener.onSelectVideo(videoInfo, mData.get(position));
                closeDialog();
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public TextView tvDownload;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDownload = itemView.findViewById(R.id.tvDownload);
            }
        }
    }

}
