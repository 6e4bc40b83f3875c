package com.quasatra.app.morpheus.model.raw
