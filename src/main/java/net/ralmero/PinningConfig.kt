/*
 * Holds the two lists that ClientFactory crosses when pinning is on: 25 exact hostnames and 24 pin
 * strings in OkHttp's "sha256/<base64>" form. No pin belongs to one particular host. Every pin
 * applies to every listed host, so adding a pin or a host here widens what all of them accept.
 */
package net.ralmero

/**
 * Hosts and SHA-256 public key pins used for certificate pinning.
 */
object PinningConfig {
    /**
     * These are exact names with no wildcard patterns, so a subdomain not listed here gets no
     * pinning.
     */
    val pinnedHosts = listOf(
        "api.shopa.example",
        "api2.shopb.example",
        "apigw.shopc.example",
        "apigw.shopd.example",
        "apigw.px.shope.example",
        "app.cdn.shopa.example",
        "appservice.shopa.example",
        "appservice.shopd.example",
        "appservice.px.shope.example",
        "appservice2.shopc.example",
        "cytero.shopd.example",
        "cytero.shopb.example",
        "cytero.px.shope.example",
        "fts-api.shopa.example",
        "o2o-api.shopc.example",
        "o2o-api.shopd.example",
        "o2o-api.px.shope.example",
        "official.px.shope.example",
        "service.px.shope.example",
        "tw.shopa.example",
        "webapi.shopd.example",
        "webapi.shopb.example",
        "webapi.cdn.px.shope.example",
        "webapi.px.shope.example",
        "webapi2.shopc.example",
    )

    /**
     * Each entry must keep the "sha256/" prefix, or CertificatePinner.Builder.add throws
     * IllegalArgumentException. Repeated entries only add duplicate pins for each host and do not
     * change which certificates match, so removing one copy has no effect while another copy
     * remains.
     */
    val sha256Pins = listOf(
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/s5SRPmhQ/9M4pBTJFJbNff5De6KuZpZr6r1/ZkgUbbE=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
    )
}
