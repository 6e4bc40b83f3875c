package com.quasatra.app.morpheus.machine
