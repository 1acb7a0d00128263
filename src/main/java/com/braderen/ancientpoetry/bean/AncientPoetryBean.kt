package com.braderen.ancientpoetry.bean

/**
 * Plain class, so equality is by identity, not by field values.
 */
class AncientPoetryBean (
    // 古诗标题
    var title: String,
    // 古诗朝代
    var dynasty: String,
    //古诗作者
    var author: String,
    //古诗内容
    var content: String
)
