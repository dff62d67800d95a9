package unnamed;

/**
 * The DAB page (input 6): the FM page's display and presets for the DAB band (bandIndex 1),
 * showing the service's label.
 */
public class DabFragment extends FmFragment {

    public DabFragment() {
        bandIndex = 1;
    }
}
