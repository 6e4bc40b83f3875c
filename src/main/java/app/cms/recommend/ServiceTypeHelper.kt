package app.cms.recommend

import android.content.Context

class ServiceTypeHelper(val context: Context)
