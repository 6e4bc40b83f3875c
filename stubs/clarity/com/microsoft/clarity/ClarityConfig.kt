// Stand-in for com.microsoft.clarity.ClarityConfig (Microsoft Clarity, not served).
package com.microsoft.clarity

class ClarityConfig(val projectId: String)
