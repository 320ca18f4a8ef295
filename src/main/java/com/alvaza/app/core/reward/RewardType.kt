package com.alvaza.app.core.reward

/** The kinds of reward, by the name the reward server knows them by. */
enum class RewardType(val key: String) {
    NEW_USER_TYPE("new_user")
}
