// Stand-in for the backend's report overview: counts of the caller's network by role and status, its keys
// (received, sent, used, left) and its customers, all worked out from the current state.
module.exports = (app, state) => {
  app.get('/api/v1/reports/overview', (req, res) => {
    const me = req.user;
    const down = state.downline(me);   // routes/network.js
    const count = (role) => {
      const rows = down.filter((u) => u.role === role);
      const active = rows.filter((u) => u.status === 'ACTIVE').length;
      return { total: rows.length, active, inactive: rows.length - active };
    };
    const keys = (u) => u.wallets.ANDROID + u.wallets.IOS;
    const transfers = state.transfers || [];
    const sum = (rows) => rows.reduce((n, t) => n + t.keyCount, 0);
    // Customers of the caller (a retailer) or of the retailers below the caller; each used one key.
    const shops = new Set([me._id, ...down.map((u) => u._id)]);
    const customers = state.customers.filter((c) => shops.has(c.retailerId));
    const ownUsed = state.customers.filter((c) => c.retailerId === me._id).length;
    const keysSent = sum(transfers.filter((t) => t.senderId === me._id));
    const active = customers.filter((c) => c.kitStatus === 'ACTIVE');
    const unpaid = (c) => state.withPayments(c).paymentSchedule.some((p) => p.status !== 'PAID');
    state.ok(res, {
      data: {
        distributors: count('DISTRIBUTOR'),
        subDistributors: count('SUB_DISTRIBUTOR'),
        retailers: count('RETAILER'),
        // Every key that came into the caller's wallets: what is left, what went down, what it used itself.
        totalKeysInjected: keys(me) + keysSent + ownUsed,
        totalKeysReceived: sum(transfers.filter((t) => t.receiverId === me._id)),
        keysSent,
        usedKeys: customers.length,
        totalKeysUsed: customers.length,
        keyBalance: keys(me),
        balanceKeys: keys(me),
        downlineEcosystemBalance: down.reduce((n, u) => n + keys(u), 0),
        totalCustomers: customers.length,
        activeCustomers: active.length,
        activeKitCustomers: active.length,
        kitRemoved: customers.filter(state.isRemoved).length,
        emiPending: active.filter(unpaid).length,
        lockedDevices: active.filter((c) => c.lockStatus === true).length,
        unlockedDevices: active.filter((c) => c.lockStatus !== true).length,
      },
    });
  });
};
