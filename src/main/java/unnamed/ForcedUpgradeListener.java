package unnamed;

/**
 * The only button of a forced update on the splash screen: the same as upgrading by choice.
 */
class ForcedUpgradeListener extends UpgradeConfirmListener
{
    ForcedUpgradeListener(SplashMessageHandler messageHandler)
    {
        // Adds no behaviour of its own; the click is handled entirely by UpgradeConfirmListener.
        super(messageHandler);
    }
}
