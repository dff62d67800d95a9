/*
 * Marker interface that declares nothing beyond Dispatcher.
 */
package unnamed;

public interface Notifiable extends Dispatcher {
}
