package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yamaha.av.mmc.R;

/**
 * A question with confirm and cancel buttons. The buttons only call the listener, which
 * dismisses the dialog itself; without a listener they just dismiss it.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public Listener listener;

    /**
     * An empty title or message is not shown.
     */
    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        setText(R.id.tv_dialog_title, title);
        setText(R.id.tv_dialog_message, message);
        setText(R.id.tv_dialog_confirm, confirmText).setOnClickListener(this);
        setText(R.id.tv_dialog_cancel, cancelText).setOnClickListener(this);
    }

    public final TextView setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
