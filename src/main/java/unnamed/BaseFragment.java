package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yamaha.av.mmc.R;

/**
 * Base of the tabs and music pages: the host context, the header of layout layout_header, toasts,
 * a progress dialog, the panels' slide animations and the remote keys.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity while attached, null after detach.
     */
    public Context context;
    public Activity activity;

    /**
     * Slide a panel in from below and out again. Each fragment shares one pair among its panels,
     * so a listener must be set right before each start.
     */
    public Animation showAnimation, hideAnimation;
    public long animationDuration = 300;

    public TextView headerTitle, headerLeftText, headerRightText;
    public ImageView headerLeftIcon, headerRightIcon;

    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        activity = null;
    }

    public void initAnimations() {
        showAnimation = slide(1, 0);
        hideAnimation = slide(0, 1);
    }

    public final Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animationDuration);
        return animation;
    }

    /**
     * Binds the header inside root. An empty text or a 0 icon hides that control; each listener
     * serves both the text and the icon of its side.
     */
    public void setupHeader(View root, String title, String leftText, String rightText, int leftIconRes, int rightIconRes,
                            View.OnClickListener onLeft, View.OnClickListener onRight) {
        headerTitle = root.findViewById(R.id.tv_title);
        headerLeftText = root.findViewById(R.id.tv_left);
        headerLeftIcon = root.findViewById(R.id.iv_left);
        headerRightText = root.findViewById(R.id.tv_right);
        headerRightIcon = root.findViewById(R.id.iv_right);
        setTitle(title);
        setLeftButton(leftText, leftIconRes);
        setRightButton(rightText, rightIconRes);
        headerLeftText.setOnClickListener(onLeft);
        headerLeftIcon.setOnClickListener(onLeft);
        headerRightText.setOnClickListener(onRight);
        headerRightIcon.setOnClickListener(onRight);
    }

    public void setTitle(String title) {
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
    }

    /**
     * With a back listener the left icon becomes a back arrow that calls it; null hides it.
     */
    public void setTitle(String title, View.OnClickListener back) {
        setTitle(title);
        setLeftButton("", back == null ? 0 : R.drawable.left_arrow_page_pre);
        if (headerLeftIcon != null) {
            headerLeftIcon.setOnClickListener(back);
        }
    }

    public void setLeftButton(String text, int iconRes) {
        setHeaderButton(headerLeftText, headerLeftIcon, text, iconRes);
    }

    public void setRightButton(String text, int iconRes) {
        setHeaderButton(headerRightText, headerRightIcon, text, iconRes);
    }

    public final void setHeaderButton(TextView textView, ImageView iconView, String text, int iconRes) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        iconView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    public void showToast(int resId) {
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public void showToast(final String text) {
        final Context c = context;
        if (c == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows a modal spinner with the message, or changes the message of the one showing.
     */
    public void showProgress(String message) {
        if (context == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends a remote key through the host (see HostActivity.sendStandbyCommand); nothing is sent
     * while detached.
     */
    public void sendCommand(boolean isRelease, String key, boolean autoRelease) {
        if (getActivity() instanceof HostActivity) {
            ((HostActivity) getActivity()).sendStandbyCommand(isRelease, key, autoRelease);
        }
    }

    /**
     * Returns true if the fragment consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
