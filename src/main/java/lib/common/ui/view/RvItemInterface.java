package lib.common.ui.view;

/**
 * Marker for the items of multi-type RecyclerView adapters.
 */
public interface RvItemInterface {
}
