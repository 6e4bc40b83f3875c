/*
 * Displays the member card privacy policy by reading its HTML description from the route arguments
 * and loading it into a web view.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import app.binding2.WebViewBinding
import app.routeargs.RouteArgsLazy

internal class MemberCardPrivacyPolicyFragment : Fragment() {

    /**
     * Parsed lazily on first use; if the fragment has no arguments, that first access throws
     * IllegalStateException.
     */
    private val args by RouteArgsLazy(MemberCardPrivacyPolicyArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    lateinit var binding: WebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded as text/html in UTF-8, with a null base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, args.policyDescription, "text/html", "utf-8", null)
    }
}
