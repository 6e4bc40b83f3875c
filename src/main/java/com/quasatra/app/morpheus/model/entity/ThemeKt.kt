package com.quasatra.app.morpheus.model.entity
