package unnamed;

public interface ResultListener {

  void onResult(ResultValue result);

}
