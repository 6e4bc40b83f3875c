package com.torlanix.data.model.php;

/**
 * The info-module article list response of the PHP API (/api/infomodule/articlelist). No caller
 * reads its content, so it holds no fields; Gson skips the keys of the body.
 */
public class PhpInfomoduleList {

    public PhpInfomoduleList() {
    }
}
