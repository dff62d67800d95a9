/*
 * Reuses ConfirmDialog's layout and buttons, shows its hidden edit field, and adapts
 * ConfirmDialog.Listener into one that receives the typed text.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.yamaha.av.mmc.R;

/**
 * A ConfirmDialog that asks for a text, starting from the given one; confirm hands the text
 * typed.
 */
public class EditTextDialog extends ConfirmDialog {

    public interface Listener {
        void onCancel();

        void onConfirm(String text);
    }

    public EditText editText;

    public EditTextDialog(Context context, String title, String text, String hint, String confirmText, String cancelText) {
        // The empty message makes ConfirmDialog hide the message view, leaving title, field and
        // buttons.
        super(context, title, "", confirmText, cancelText);
        editText = findViewById(R.id.et_dialog_text);
        editText.setVisibility(View.VISIBLE);
        editText.setHint(hint);
        editText.setText(text);
        // Puts the cursor after the starting text, so typing appends.
        editText.setSelection(editText.getText().length());
    }

    /**
     * An overload, not an override: the wrapper reads editText at the moment of confirm, and
     * dismissing stays with the given listener.
     */
    public void setListener(final Listener listener) {
        setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                listener.onConfirm(editText.getText().toString());
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setMaxLines(int lines) {
        editText.setMaxLines(lines);
    }

    public void setMaxLength(int length) {
        // Replaces any filters on the field with this one cap, refusing characters beyond length
        // as they are typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
