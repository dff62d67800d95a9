package unnamed;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

/**
 * The IntentSender that IntentSenderContract starts.
 */
public class SenderRequest {
    public final IntentSenderRequest request;

    public SenderRequest(IntentSenderRequest request) {
        this.request = request;
    }

    public static class Builder {
        public final IntentSenderRequest.Builder builder;

        public Builder(IntentSender sender) {
            builder = new IntentSenderRequest.Builder(sender);
        }

        public SenderRequest build() {
            return new SenderRequest(builder.build());
        }
    }
}
