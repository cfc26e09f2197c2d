package co.evdator.doctor.aggregator.secondopinion;

/**
 * When run, sets the fragment's searched flag back to false.
 */
class AggregatorSecondOpinionFragment$19 implements Runnable {
  final AggregatorSecondOpinionFragment this$0;

  AggregatorSecondOpinionFragment$19(AggregatorSecondOpinionFragment paramAggregatorSecondOpinionFragment) {
    this.this$0 = paramAggregatorSecondOpinionFragment;
  }

  @Override
  public void run() {
    this.this$0.searched = false;
  }
}
