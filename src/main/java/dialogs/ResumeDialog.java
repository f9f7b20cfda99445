/*
 * Inflates the resume layout with the title from the "video_title" argument and forwards clicks on
 * its three views to the host activity. Clicks on the two text choices also dismiss the dialog.
 * The checkbox click does not, so it can be toggled before a choice is made. Each dismissal
 * reports "dismiss" to the host when the host implements DismissListener.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

/**
 * Asks whether to resume a partly watched video. The host activity gets the clicks and the
 * dismissal.
 */
public class ResumeDialog extends DialogFragment implements View.OnClickListener {

    public interface ClickListener {
        void onClicked(View view);
    }

    public interface DismissListener {
        void onDismissed(String messenger);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umvaldialog_resume, container, false);
        ((TextView) view.findViewById(R.id.tv_title_resume_dialog)).setText(requireArguments().getString("video_title"));
        view.findViewById(R.id.tv_res_resume_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_start_resume_dialog).setOnClickListener(this);
        view.findViewById(R.id.cb_resume_dialog).setOnClickListener(this);
        return view;
    }

    /**
     * The host activity must implement ClickListener, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((ClickListener) requireActivity()).onClicked(view);
        if (view.getId() != R.id.cb_resume_dialog) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity may be null here; instanceof is false for null, so no call is made in that
        // case.
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onDismissed("dismiss");
        }
    }
}
