package com.selmeria.affair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * any is untyped, so cast it by itemType; the primary constructor never checks they match.
 */
data class BaseTopicCommitDTO constructor(val any: Any, override val itemType: Int) : MultiItemEntity {


    // Item type 1 for a top-level comment, 2 for a child reply
    constructor(topicCommit: TopicCommitListBean) : this(topicCommit, 1)
    constructor(topicCommit: Children) : this(topicCommit, 2)

}
