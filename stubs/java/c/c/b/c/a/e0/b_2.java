package c.c.b.c.a.e0;

/**
 * Stand-in for the AdMob RewardedAdCallback (obfuscated c.c.b.c.a.e0.b_2): the one abstract method,
 * onUserEarnedReward. The reward item (type and amount) is left out: nothing reads it.
 */
public abstract class b_2 {
    public abstract void onUserEarnedReward();
}
