package model;

/** One push-up session, a row of table PushUps. The table stamps its createdAt. */
public final class ChallengeData {
    public final int totalCount;
    public final int caloriesBurned;
    public final int setCount;
    public final long duration;
    public final boolean postedAChallenge;

    public ChallengeData(int totalCount, int caloriesBurned, int setCount, long duration, boolean postedAChallenge) {
        this.totalCount = totalCount;
        this.caloriesBurned = caloriesBurned;
        this.setCount = setCount;
        this.duration = duration;
        this.postedAChallenge = postedAChallenge;
    }
}
