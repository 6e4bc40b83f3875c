package com.quasatra.app.morpheus.machine.infra.scaffold

class TagParser {
    // Keeps the tags of the form "type:id:platform" whose type is "dialog"
    fun filterDialogTags(tags: List<String>): List<String> {
        return tags.filter { raw ->
            val tagMatches = raw.split(":")
            // Extra segments past the third are ignored, so "dialog:a:b:c" still counts as a
            // dialog tag.
            val tag = if (tagMatches.size >= 3) {
                Tag(raw, tagMatches[0], tagMatches[1], tagMatches[2])
            } else {
                null
            }
            // Tags with fewer than three segments become null and are dropped.
            tag?.type == "dialog"
        }
    }
}
