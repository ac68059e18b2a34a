/*
 * Callback for an ad's load result, a click on it and its end.
 */
package channel.model;

public interface AdCallBAck {
    void loadSuccess();

    void loadFailed();

    void onClickAD();

    void adEnd();
}
