package com.quasatra.app.morpheus.model.valueobject
