// Stand-in for the backend's key wallets: the caller's balance of Android and iOS keys.
module.exports = (app, state) => {
  app.get('/api/v1/key/wallet-balance', (req, res) => {
    const w = req.user.wallets;
    state.ok(res, { data: { walletBalance: w.ANDROID, iosWalletBalance: w.IOS, wallets: { ...w } } });
  });
};
