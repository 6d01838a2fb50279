// Stand-in for the backend's agent info: the field agent assigned to the caller.
module.exports = (app, state) => {
  app.get('/api/v1/Agent/info', (req, res) => {
    const agent = state.agents.find((a) => a._id === req.user.agentId);
    if (!agent) return state.fail(res, 404, 'No agent assigned');
    state.ok(res, { data: agent });
  });
};
