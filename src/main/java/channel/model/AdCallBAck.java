package channel.model;

public interface AdCallBAck {
    void loadSuccess();

    void loadFeile();

    void onClockAD();

    void adEnd();
}
