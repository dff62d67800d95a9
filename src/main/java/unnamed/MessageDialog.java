package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.yamaha.av.mmc.R;

/**
 * A message with one button that closes it.
 */
public class MessageDialog extends DialogFragment {
    public String message;

    public MessageDialog() {
    }

    /**
     * owner is the activity that shows the dialog.
     */
    public MessageDialog(String message, Context owner) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm, null)
                .create();
    }
}
