package unnamed;

/**
 * What the app hears of an ad request.
 */
public interface AdRequest2 {

    void onLoaded(AdResult result);

    void onClicked();
}
