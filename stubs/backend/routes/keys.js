// Stand-in for the backend's device keys and new customers: each retailer's code and the setup QR payloads
// (device-keys/getDeviceKeys), and creating a customer, which spends one key from the retailer's wallet
// (Android wallet for new and running phones, iOS wallet for iPhones). Customers join state.customers.
module.exports = (app, state) => {
  // The key app the QR/ADB setup makes device owner, and where the phone downloads it.
  const DPC_COMPONENT = 'com.draderex.key/.AdminReceiver';
  const INSTALL_URL = 'https://install-page.example/key/';
  const KEY_WALLETS = { New: 'ANDROID', Running: 'ANDROID', iPhone: 'IOS' };

  const retailerOnly = (req, res) => {
    if (req.user.role === 'RETAILER') return true;
    state.fail(res, 403, 'Only retailers can use device keys');
    return false;
  };
  /** A retailer's code: made from the phone number on first use, then kept on the user. */
  const retailerCode = (u) => u.retailerCode || (u.retailerCode = `RC${u.phone}`);

  // ── QR payloads ──────────────────────────────────────────────────
  // Super key: Android's device-owner provisioning QR (step 1), then the key app's enrolment (step 2).
  // Home key: a running phone that already has the key app scans it to join the retailer.
  const superkey = (code) => JSON.stringify({
    'android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME': DPC_COMPONENT,
    'android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_DOWNLOAD_LOCATION': `${INSTALL_URL}app.apk`,
    'android.app.extra.PROVISIONING_LEAVE_ALL_SYSTEM_APPS_ENABLED': true,
    'android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE': { retailerCode: code },
  });
  const superkeyStep2 = (code) => `${INSTALL_URL}enroll?retailerCode=${code}`;
  const homekey = (code) => `${INSTALL_URL}running?retailerCode=${code}`;

  app.get('/api/v1/device-keys/getDeviceKeys', (req, res) => {
    if (!retailerOnly(req, res)) return;
    const type = String(req.query.type || '').toUpperCase();
    const code = retailerCode(req.user);
    const data = { retailerCode: code };
    if (type !== 'HOMEKEY') Object.assign(data, { superkey: superkey(code), superkeyStep2: superkeyStep2(code) });
    if (type !== 'SUPERKEY') data.homekey = homekey(code);
    state.ok(res, { data });
  });

  // ── Create a customer with a new key ─────────────────────────────
  app.post('/api/v1/customer/create', (req, res) => {
    if (!retailerOnly(req, res)) return;
    const b = req.body || {};
    const me = req.user;
    const wallet = KEY_WALLETS[b.keyType];
    const name = String(b.name || '').trim();
    const imei1 = String(b.imei1 || '').trim();
    if (b.retailerCode !== retailerCode(me)) return state.fail(res, 400, 'Invalid retailer code');
    if (!wallet) return state.fail(res, 400, 'Unknown key type');
    if (!name) return state.fail(res, 400, 'Name is required');
    if (!/^\d{10}$/.test(String(b.phone || ''))) return state.fail(res, 400, 'Enter a valid 10-digit phone number');
    if (!imei1 && b.keyType !== 'Running') return state.fail(res, 400, 'IMEI 1 is required');
    if (imei1 && state.customers.some((c) => !state.isRemoved(c) && (c.imei1 === imei1 || c.imei2 === imei1))) {
      return state.fail(res, 409, 'A customer with this IMEI already exists');
    }
    if (me.wallets[wallet] < 1) return state.fail(res, 400, `No ${wallet === 'IOS' ? 'iOS' : 'Android'} keys left in your wallet`);

    me.wallets[wallet] -= 1;
    state.customerSeq = (state.customerSeq || state.customers.length) + 1;
    const customer = {
      _id: state.newId('cust'),
      customerId: `CUS${String(state.customerSeq).padStart(6, '0')}`,
      retailerId: me._id,
      retailerCode: b.retailerCode,
      name,
      phone: b.phone,
      imei1,
      imei2: String(b.imei2 || '').trim(),
      deviceName: b.deviceName || '',
      modelNumber: b.modelNumber || '',
      keyType: b.keyType,
      lockStatus: false,
      restrictionStatus: b.restrictionStatus || 'ACTIVE',
      kitStatus: b.kitStatus || 'PENDING',
      productPrice: Number(b.productPrice) || 0,
      downPayment: Number(b.downPayment) || 0,
      emiAmount: Number(b.emiAmount) || 0,
      installmentMonths: Number(b.installmentMonths) || 0,
      totalAmount: Number(b.totalAmount) || 0,
      collectionStartDate: b.collectionStartDate || '',
      financePartner: b.financePartner || '',
      profilePhoto: b.profilePhoto || null,
      signature: b.signature || null,
      aadhaarFront: b.aadhaarFront || null,
      aadhaarBack: b.aadhaarBack || null,
      createdAt: new Date().toISOString(),
    };
    state.customers.push(customer);
    state.ok(res, {
      data: { _id: customer._id, customerId: customer.customerId, name, remainingKeys: me.wallets[wallet] },
    }, 'Customer created');
  });
};
