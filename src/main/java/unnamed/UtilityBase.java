package unnamed;

import androidx.core.content.ContextCompat;

/**
 * The name zao gives androidx.core.content.ContextCompat.
 */
public class UtilityBase extends ContextCompat {
}
