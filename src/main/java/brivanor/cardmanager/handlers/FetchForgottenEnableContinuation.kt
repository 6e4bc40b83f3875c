package brivanor.cardmanager.handlers
