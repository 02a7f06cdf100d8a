// Stand-in for the ad SDK's rewarded-ad types (renamed package rewards).
package rewards

interface RewardItem

interface RewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
